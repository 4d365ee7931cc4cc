package com.lanteren.android.presentation.screen.repairs.detail

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.lanteren.android.core.events.AppEvent
import com.lanteren.android.core.events.LVEventSender
import com.lanteren.android.core.type.SystemIcons
import com.lanteren.android.presentation.chat.ChatAttachable
import com.lanteren.android.presentation.extensions.hideKeyboard
import com.lanteren.android.presentation.extensions.openEmail
import com.lanteren.android.presentation.lifecycleaware.BottomBarHandling
import com.lanteren.android.presentation.lifecycleaware.SystemBarsHandling
import com.lanteren.android.presentation.link.navigation.ContactUsNavigator
import com.lanteren.android.presentation.screen.account.profile.AddressUiModel
import com.lanteren.android.presentation.screen.cyletra.assessment.bff.DistantRepairAssessmentBffViewModel
import com.lanteren.android.presentation.screen.cyletra.assessment.bff.DistantRepairAssessmentBffViewModelImpl
import com.lanteren.android.presentation.screen.cyletra.tracking.DistantRepairTrackingUiModel
import com.lanteren.android.presentation.screen.repairs.RepairBffViewModel
import com.lanteren.android.presentation.screen.repairs.RepairBffViewModelImpl
import com.lanteren.android.presentation.screen.repairs.RepairRouter
import com.lanteren.android.presentation.screen.repairs.models.bff.CareServiceDetailUiModel
import com.lanteren.android.presentation.screen.repairs.models.bff.CareServiceIdUiModel
import com.lanteren.android.presentation.screen.repairs.models.bff.CareServiceShortUiModel
import com.lanteren.android.presentation.screen.repairs.models.bff.CareServiceTransactionIdUiModel
import com.lanteren.foundation.resources.phrase.CoreR
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.launch

@AndroidEntryPoint
class RepairDetailBffFragment : Hilt_RepairDetailBffFragment() {

    @Inject internal lateinit var repairRouter: RepairRouter

    @Inject internal lateinit var eventSender: LVEventSender

    @Inject internal lateinit var contactUsNavigator: ContactUsNavigator

    @Inject internal lateinit var chatAttachable: ChatAttachable

    private val viewModel: RepairBffViewModel by
        viewModels<RepairBffViewModelImpl>()
    private val viewModelAssessment: DistantRepairAssessmentBffViewModel by
        viewModels<DistantRepairAssessmentBffViewModelImpl>()

    /**
     * Optional: stays null when there are no arguments or the parcelable is absent or of another
     * type. On API 33+ the typed getParcelable is used; older versions cast the untyped result.
     */
    private val careService: CareServiceShortUiModel? by lazy {
        arguments?.let { args ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                args.getParcelable("CARE_SERVICE", CareServiceShortUiModel::class.java)
            } else {
                @Suppress("DEPRECATION")
                (args.getParcelable<Parcelable>("CARE_SERVICE") as? CareServiceShortUiModel)
            }
        }
    }

    /**
     * Unlike careService, this throws if the fragment was created without arguments; only the
     * parcelable itself may be missing.
     */
    private val careServiceId: CareServiceIdUiModel? by lazy {
        val args = requireArguments()
        val bundleValue =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                args.getParcelable("CARE_SERVICE_ID", CareServiceIdUiModel::class.java)
            } else {
                @Suppress("DEPRECATION")
                (args.getParcelable<Parcelable>("CARE_SERVICE_ID") as? CareServiceIdUiModel)
            }
        bundleValue
    }

    /**
     * Registered as a property initializer because activity-result launchers must be registered
     * before the fragment reaches STARTED. Branches are checked in order, so a success flag wins
     * over failed, cancel or a cancellation reason set on the same result.
     */
    private val resultLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) {
            if (it.data?.getBooleanExtra("CARE_SERVICE_PAYMENT_SUCCESS", false) == true) {
                repairRouter.openPaymentSuccess(activity, CareServiceIdUiModel.orEmpty(careService?.id))
            } else if (it.data?.getBooleanExtra("CARE_SERVICE_PAYMENT_FAILED", false) == true) {
                // Falls back to an empty string when the assessment view model has no price loaded
                // yet.
                repairRouter.openPaymentFailed(activity, viewModelAssessment.viewState.value.careService?.assessment?.price?.price
                    ?: "")
            } else if (it.data?.getBooleanExtra("CARE_SERVICE_PAYMENT_CANCEL", false) == true) {
                repairRouter.openPaymentCancelled(activity)
            } else if (it.data?.getStringExtra("SELECTED_CANCELLATION_REASON_ID") != null) {
                viewModel.cancelCareService(it.data?.getStringExtra("SELECTED_CANCELLATION_REASON_ID"))
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // repeatOnLifecycle stops collection below STARTED and restarts it on return;
        // collectLatest drops an in-flight address reload when a newer refresh event arrives.
        lifecycleScope.launch {
            // Reload the shipping addresses whenever a refresh is requested
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                eventSender.events
                    .filterIsInstance<AppEvent.RefreshRepairAddressEvent>()
                    .collectLatest { viewModelAssessment.getAddresses() }
            }
        }
        // These observers run for the whole lifecycleScope, not only while started.
        lifecycleScope.launch {
            viewModel.observeCareServiceEvents()
        }
        lifecycleScope.launch {
            viewModel.observeStage()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Status bar icons are set dark and the bottom bar hidden without animation for this
        // screen.
        SystemBarsHandling(this, SystemBarsHandling.SystemBarsConfig(systemIcons = SystemIcons.DARK))
        BottomBarHandling(this, BottomBarHandling.BottomBarConfig.GONE_NO_ANIM)
        return ComposeView(requireContext())
            .apply {
                // Disposes the composition with the view lifecycle so it does not outlive
                // onDestroyView while the fragment stays alive.
                setViewCompositionStrategy(
                    ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
                )
                setContent {
                    RepairContent(
                        careService = careService,
                        careServiceId = careServiceId,
                        viewModel = viewModel,
                        trackingViewModel = viewModelAssessment,
                        onCancelCareService = { openCancellationFlow() },
                        onOpenCareService = { openCareService() },
                        onSupportContact = { phrase -> sendSupportEmail(phrase) },
                        onDeliveryAddressModifyClick = {
                            openDeliveryAddressPicker(it)
                        },
                        onTrackingClick = { openTrackingUrl(it.trackingUrlDefault) }
                    )
                }
            }
    }

    override fun onDestroyView() {
        // Hides the keyboard before super clears the view, while its window token is still
        // available.
        context?.hideKeyboard(view?.windowToken)
        super.onDestroyView()
    }

    /**
     * Opens tracking only when the config has a tracking URL; the URL actually passed is the one
     * given by the caller.
     */
    private fun openTrackingUrl(url: String?) {
        viewModel.viewState.value.cyleTraConfig.trackingUrl?.let {
            repairRouter.openTracking(requireActivity(), url)
        }
    }

    private fun openDeliveryAddressPicker(serviceDetailUiModel: CareServiceDetailUiModel) {
        viewModel.trackEvent(DistantRepairTrackingUiModel.ModifyDeliveryClickedEvent)
        // The listener is registered before navigation so the selected address result is not
        // missed. A missing or wrongly typed address leaves the current selection unchanged.
        setFragmentResultListener("SELECT_ADDRESS_REQUEST") { _, result ->
            val selectedAddress =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    result.getParcelable("SELECTED_ADDRESS_BUNDLE", AddressUiModel::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    (result.getParcelable<Parcelable>("SELECTED_ADDRESS_BUNDLE") as? AddressUiModel)
                }

            if (selectedAddress != null) {
                viewModelAssessment.selectShippingAddress(selectedAddress)
            }
        }
        // The current selection is passed so the picker can show it as preselected.
        repairRouter.openAddressSelection(
            activity = requireActivity(),
            selectedAddress = viewModelAssessment.viewState.value.selectedShippingAddress,
            transactionId = CareServiceTransactionIdUiModel.asString(serviceDetailUiModel.transactionId),
        )
    }

    private fun openCareService() {
        // Does nothing when no care service was passed in the arguments.
        careService?.let { careService ->
            repairRouter.openCareService(requireActivity(), careService.id)
        }
    }

    private fun sendSupportEmail(email: String?) {
        // Does nothing when no contact email is configured; a null phrase becomes an empty subject
        // argument.
        viewModel.viewState.value.cyleTraConfig.contactEmail?.let {
            requireActivity().openEmail(
                to = it,
                subject = getString(CoreR.string.dr_subject_contact_email, email ?: "")
            )
        }
    }

    private fun openCancellationFlow() {
        // With reasons enabled, cancellation completes through the result launcher; otherwise the
        // service is cancelled immediately with no reason.
        if (viewModel.viewState.value.featureFlags.cancellationReasonsEnabled) {
            val repairDetailUiModel = viewModel.viewState.value.repairDetailUiModel
            repairRouter.openCancellationReasons(
                context = requireContext(),
                resultLauncher = resultLauncher,
                activeCancellation = repairDetailUiModel?.assessment != null,
                cancellationReasons = repairDetailUiModel?.cancellationReasons ?: emptyList()
            )
        } else {
            viewModel.cancelCareService(null)
        }
    }

    companion object {
        val TAG: String = RepairDetailBffFragment::class.java.simpleName
    }
}
