/*
 * Hosts the repair detail screen as a Compose view inside a fragment, backed by two
 * fragment-scoped view models: one for the repair itself and one for the distant assessment and
 * shipping address. The care service and its id come lazily from the fragment arguments. Taps in
 * the composable are routed through this fragment's helper methods to RepairRouter, the contact-us
 * navigator, the dialer or email. Results come back two ways: an activity-result launcher handles
 * payment and cancellation outcomes, and a fragment-result listener returns a chosen address.
 * While the fragment is started, a refresh event from the app event stream makes the assessment
 * view model reload addresses.
 */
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
import com.lanteren.android.presentation.extensions.dpToDp
import com.lanteren.android.presentation.extensions.navigateBackOrFinish
import com.lanteren.android.presentation.extensions.openDialer
import com.lanteren.android.presentation.extensions.sendEmail
import com.lanteren.android.presentation.compose.components.compositionlocalprovider.LVDistantCareLocalProvider
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.systemBars
import com.lanteren.android.presentation.screen.repairs.detail.components.RepairDetailBffComposable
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

    /**
     * Both view models are created by their Impl classes but exposed only through their
     * interfaces, and both are scoped to this fragment.
     */
    internal val viewModel: RepairBffViewModel by
        viewModels<RepairBffViewModelImpl>()
    internal val viewModelAssessment: DistantRepairAssessmentBffViewModel by
        viewModels<DistantRepairAssessmentBffViewModelImpl>()

    /**
     * The value is read once, on first access. It is null when there are no arguments or when
     * "CARE_SERVICE" is missing or holds another Parcelable type. From Android 13 (TIRAMISU) the
     * typed getParcelable is used; older versions cast the untyped result instead.
     */
    internal val careService: CareServiceShortUiModel? by lazy {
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
     * Unlike careService, this uses requireArguments, so the first access throws
     * IllegalStateException if the fragment has no arguments. A missing or mistyped
     * "CARE_SERVICE_ID" still yields null.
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
     * The Activity Result API requires registration before the fragment is created, and a property
     * initializer meets that. The extras are checked in a fixed order: success, failure, cancel,
     * then a cancellation reason. Only the first match runs, and a result with no data does
     * nothing.
     */
    private val resultLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) {
            if (it.data?.getBooleanExtra("CARE_SERVICE_PAYMENT_SUCCESS", false) == true) {
                // If careService or its id is absent, the confirmation screen receives an empty
                // id.
                RepairRouter.showShippingConfirmation(activity, with(CareServiceIdUiModel) { careService?.id.orEmpty() }.value)
            } else if (it.data?.getBooleanExtra("CARE_SERVICE_PAYMENT_FAILED", false) == true) {
                // The failure screen shows the assessment price taken from the assessment view
                // model's current state, or an empty string if any link in that chain is null.
                RepairRouter.showPaymentFailed(activity, viewModelAssessment.viewState.value.careService?.assessment?.price?.price
                    ?: "")
            } else if (it.data?.getBooleanExtra("CARE_SERVICE_PAYMENT_CANCEL", false) == true) {
                // A cancelled payment keeps the detail on screen.
            } else if (it.data?.getStringExtra("SELECTED_CANCELLATION_REASON_ID") != null) {
                // The reason id comes back from the cancellation reasons screen started by
                // openCancellationFlow.
                viewModel.cancelAppointment(it.data?.getStringExtra("SELECTED_CANCELLATION_REASON_ID"))
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // repeatOnLifecycle starts collecting each time the fragment reaches STARTED and cancels
        // collection when it stops. collectLatest cancels a handler that is still running when a
        // newer refresh event arrives.
        lifecycleScope.launch {
            // Reload the shipping addresses whenever a refresh is requested
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                eventSender.events
                    .filterIsInstance<AppEvent.RefreshRepairAddressEvent>()
                    .collectLatest { viewModelAssessment.getAddresses() }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Both bar handlers are set up before the view is returned: the status bar gets dark icons
        // and the bottom bar is hidden without animation.
        SystemBarsHandling(this, SystemBarsHandling.SystemBarsConfig(statusBarIcons = SystemIcons.DARK))
        BottomBarHandling(this, BottomBarHandling.BottomBarConfig.GONE_NO_ANIM)
        return ComposeView(requireContext())
            .apply {
                // The composition is disposed with the fragment's view lifecycle, not when the
                // view detaches from the window, so it survives back-stack detach and reattach.
                setViewCompositionStrategy(
                    ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
                )
                setContent {
                    LVAppDalteTiaTheme {
                        // These system-bar insets are only used by the contact-us navigator. toInt
                        // later truncates them, so 24.6 becomes 24.
                        val topPadding = WindowInsets.systemBars.asPaddingValues().calculateTopPadding().value.let(::dpToDp).value
                        val bottomPadding = WindowInsets.systemBars.asPaddingValues().calculateBottomPadding().value.let(::dpToDp).value
                        LVDistantCareLocalProvider {
                            RepairDetailBffComposable(
                                viewModel = viewModel,
                                viewModelAssessment = viewModelAssessment,
                                careService = careService,
                                addressId = careServiceId,
                                onBackPressed = { navigateBackOrFinish() },
                                onRepairCancelled = { navigateBackOrFinish() },
                                onModifyDelivery = { detail -> detail?.let { openDeliveryAddressPicker(it) } },
                                onAcceptEstimateClick = { RepairRouter.showDistantRepairAssessment(requireActivity(), it.value) },
                                onTrackMyShipmentClick = { openTrackingUrl(it) },
                                onConfirmAddressClick = {
                                    careServiceId?.let { repairRouter.showConfirmAddress(requireActivity(), it.value) }
                                },
                                onCallButtonClicked = { requireActivity().openDialer(it) },
                                onEmailButtonClicked = { sendSupportEmail(it?.value) },
                                onCancelClick = { openCancellationFlow() },
                                onContactUsSelected = { method ->
                                    contactUsNavigator.navigate(
                                        requireActivity(),
                                        method,
                                        topPadding.toInt(),
                                        bottomPadding.toInt(),
                                        chatAttachable,
                                    )
                                },
                            )
                        }
                    }
                }
            }
    }

    /**
     * The keyboard is hidden before super.onDestroyView, while the view and its window token still
     * exist.
     */
    override fun onDestroyView() {
        context?.hideKeyboard(view?.windowToken)
        super.onDestroyView()
    }

    /**
     * The configured trackingUrl only decides whether anything opens. The URL actually opened is
     * the argument, and a null argument becomes an empty string.
     */
    internal fun openTrackingUrl(url: String?) {
        viewModel.viewState.value.cyleTraConfig.trackingUrl?.let {
            RepairRouter.openTrackingUrl(requireActivity(), url.orEmpty())
        }
    }

    /**
     * The steps run in order: record the tracking event, register the "SELECT_ADDRESS_REQUEST"
     * listener, then open the address book, so the listener is in place before any result can be
     * delivered. Registering again under the same key replaces the earlier listener.
     */
    internal fun openDeliveryAddressPicker(serviceDetailUiModel: CareServiceDetailUiModel) {
        viewModel.onTrackingUpdated(DistantRepairTrackingUiModel.ModifyDeliveryClickedEvent)
        setFragmentResultListener("SELECT_ADDRESS_REQUEST") { _, result ->
            val selectedAddress =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    result.getParcelable("SELECTED_ADDRESS_BUNDLE", AddressUiModel::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    (result.getParcelable<Parcelable>("SELECTED_ADDRESS_BUNDLE") as? AddressUiModel)
                }

            // A missing or mistyped address leaves the previously selected one untouched.
            if (selectedAddress != null) {
                viewModelAssessment.updateAddress(selectedAddress)
            }
        }
        // The address book receives the currently selected shipping address so it can mark it. It
        // also receives the transaction id, or an empty string when the detail has none.
        RepairRouter.showAddressBook(
            activity = requireActivity(),
            previousSelectedAddress = viewModelAssessment.viewState.value.selectedShippingAddress,
            repairTransactionId = serviceDetailUiModel.transactionId?.value.orEmpty(),
        )
    }

    /**
     * The recipient is the configured contactEmail, and nothing happens when that is null. The
     * email parameter is only inserted into the subject string, as an empty string when it is
     * null.
     */
    internal fun sendSupportEmail(email: String?) {
        viewModel.viewState.value.cyleTraConfig.contactEmail?.let {
            requireActivity().sendEmail(
                it,
                getString(CoreR.string.dr_subject_contact_email, email ?: "")
            )
        }
    }

    internal fun openCancellationFlow() {
        // With the flag on, the reasons screen is started through resultLauncher and the chosen
        // reason id comes back to its last branch. With the flag off, the appointment is cancelled
        // immediately with no reason.
        if (viewModel.viewState.value.featureFlags.isRepairCancellationReasonEnabled) {
            val repairDetailUiModel = viewModel.viewState.value.repairDetailUiModel
            RepairRouter.openCancellationReasonsBff(
                context = requireContext(),
                startForResult = resultLauncher,
                isAssessmentDone = repairDetailUiModel?.assessment != null,
                cancellationReasonList = repairDetailUiModel?.cancellationReasons ?: emptyList()
            )
        } else {
            viewModel.cancelAppointment(null)
        }
    }

    companion object {
        /**
         * The simple class name, "RepairDetailBffFragment", is used as the tag.
         */
        val TAG: String = RepairDetailBffFragment::class.java.simpleName
    }
}
