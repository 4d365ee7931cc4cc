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
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.lanteren.android.core.events.AppEvent
import com.lanteren.android.core.events.LVEventSender
import com.lanteren.android.core.type.SystemIcons
import com.lanteren.android.presentation.chat.ChatAttachable
import com.lanteren.android.presentation.extensions.hideKeyboard
import com.lanteren.android.presentation.extensions.sendEmail
import com.lanteren.android.presentation.lifecycleaware.BottomBarHandling
import com.lanteren.android.presentation.lifecycleaware.SystemBarsHandling
import com.lanteren.android.presentation.link.navigation.ContactUsNavigator
import com.lanteren.android.presentation.screen.account.profile.AddressUiModel
import com.lanteren.android.presentation.screen.cyletra.assessment.DistantRepairAssessmentViewModel
import com.lanteren.android.presentation.screen.cyletra.assessment.DistantRepairAssessmentViewModelImpl
import com.lanteren.android.presentation.screen.cyletra.tracking.DistantRepairTrackingUiModel
import com.lanteren.android.presentation.screen.repairs.RepairRouter
import com.lanteren.android.presentation.screen.repairs.RepairViewModel
import com.lanteren.android.presentation.screen.repairs.RepairViewModelImpl
import com.lanteren.android.presentation.screen.repairs.models.CareServiceDetailUiModel
import com.lanteren.android.presentation.screen.repairs.models.CareServiceUiModel
import com.lanteren.android.presentation.screen.repairs.models.bff.CareServiceIdUiModel
import com.lanteren.android.presentation.screen.repairs.models.bff.CareServiceTransactionIdUiModel
import com.lanteren.android.presentation.utils.PriceHelper
import com.lanteren.foundation.resources.phrase.CoreR
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

@AndroidEntryPoint
class RepairDetailsFragment : Hilt_RepairDetailsFragment() {

    companion object {
        val TAG: String = RepairDetailsFragment::class.java.simpleName
    }

    private val viewModel: RepairViewModel by activityViewModels<RepairViewModelImpl>()
    private val viewModelAssessment: DistantRepairAssessmentViewModel by viewModels<DistantRepairAssessmentViewModelImpl>()

    @Inject internal lateinit var repairRouter: RepairRouter
    @Inject internal lateinit var eventSender: LVEventSender
    @Inject internal lateinit var contactUsNavigator: ContactUsNavigator
    @Inject internal lateinit var chatAttachable: ChatAttachable

    private val careService: CareServiceUiModel? by lazy {
        val arguments = requireArguments()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments.getParcelable(RepairRouter.CARE_SERVICE_EXTRA, CareServiceUiModel::class.java)
        } else {
            @Suppress("DEPRECATION")
            arguments.getParcelable<Parcelable>(RepairRouter.CARE_SERVICE_EXTRA) as? CareServiceUiModel
        }
    }

    /**
     * The id is read from the arguments once, on first access, and rebuilt from its value, so a
     * missing or mistyped entry yields null rather than throwing.
     */
    private val careServiceId: CareServiceIdUiModel? by lazy {
        val arguments = requireArguments()
        // The typed getParcelable is only available from API 33 on
        val carriedId =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                arguments.getParcelable("CARE_SERVICE_ID", CareServiceIdUiModel::class.java)
            } else {
                @Suppress("DEPRECATION")
                arguments.getParcelable<Parcelable>("CARE_SERVICE_ID") as? CareServiceIdUiModel
            }
        // A null id here is still passed on to the chat as a transaction id built from null.
        carriedId?.let { CareServiceIdUiModel(it.value) }
    }

    /**
     * Registered as a property initializer so the launcher exists before the fragment is created,
     * as the Activity Result API requires.
     */
    private val resultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.data?.getBooleanExtra(
                    "CARE_SERVICE_PAYMENT_SUCCESS",
                    false,
                ) == true
            ) {
                // careService may be null when the arguments lack the extra, so the id passed on
                // can be null as well.
                val careServiceId = careService?.id
                repairRouter.showShippingConfirmation(
                    activity,
                    CareServiceIdUiModel.from(careServiceId),
                )
            } else if (result.data?.getBooleanExtra(
                    "CARE_SERVICE_PAYMENT_FAILED",
                    false,
                ) == true
            ) {
                // Without a context the failure screen gets an empty total instead of a formatted
                // price.
                val orderTotal =
                    if (context !=
                        null
                    ) {
                        // A missing assessment falls back to an empty currency code and an amount
                        // of 0.0.
                        val currencyCode =
                            viewModelAssessment.viewState.value.assessment?.currencyCode ?: ""
                        val amount =
                            viewModelAssessment.viewState.value.assessment?.totalAmount ?: 0.0
                        PriceHelper.formatPrice(
                            isWorldwide = viewModelAssessment.viewState.value.inAppDispatch,
                            currencyCode = currencyCode,
                            amount = amount,
                        )
                    } else {
                        ""
                    }
                repairRouter.showPaymentFailed(
                    activity,
                    orderTotal,
                )
            } else if (result.data?.getBooleanExtra(
                    "CARE_SERVICE_PAYMENT_CANCEL",
                    false,
                ) == true
            ) {
                // A cancelled payment leads back to the repair list rather than staying on this
                // screen.
                repairRouter.showRepairList(activity)
            } else if (result.data?.getStringExtra(
                    "SELECTED_CANCELLATION_REASON_ID",
                ) != null
            ) {
                // The extra is read a second time here; the branch is only entered when it is
                // non-null.
                viewModel.onRepairSelected(result.data?.getStringExtra("SELECTED_CANCELLATION_REASON_ID"))
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Both address-refresh sources reload the addresses, so the event is handled whether it
        // comes from the app event bus or from the chat.
        lifecycleScope.launch {
            eventSender.eventReceiver<AppEvent.RefreshRepairAddressEvent>().collect {
                viewModelAssessment.getAddresses()
            }
        }

        lifecycleScope.launch {
            // The chat stream carries other events as well; only the address refresh is acted on.
            chatAttachable.eventReceiver().collect {
                if (it is AppEvent.RefreshRepairAddressEvent) {
                    viewModelAssessment.getAddresses()
                }
            }
        }

        // The viewed event is logged once per status change, and only for a loaded detail with no
        // error, so repeated emissions of the same status do not log twice.
        lifecycleScope.launch {
            viewModel.viewState
                .map { it.repairDetailUiModel }
                .filter { it != null && !it.isInstantLoading && it.careServiceDetailError == null }
                .distinctUntilChangedBy { it?.status }
                .collect {
                    // The status is read again from the current state, not from the filtered
                    // emission, so it reflects the latest value at collection time.
                    val careServiceDetail =
                        viewModel.viewState.value.repairDetailUiModel?.careServiceDetail
                    if (careServiceDetail?.status == CareServiceStatusUx.APPROVED_QUOTE.name) {
                        viewModel.log(CareServiceViewedEvent(CareServiceOrigin.SHIPPING))
                    }
                }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // These handlers are tied to this fragment's lifecycle, so bar settings apply while the
        // fragment is shown.
        SystemBarsHandling(
            fragment = this,
            systemBarsConfig =
                SystemBarsHandling.SystemBarsConfig(
                    iconsColor = SystemIcons.DARK,
                ),
        )

        BottomBarHandling(
            fragment = this,
            bottomBarConfig = BottomBarHandling.BottomBarConfig.GONE_NO_ANIM,
        )

        return ComposeView(requireContext()).apply {
            // The composition is disposed with the view tree lifecycle, so it follows the fragment
            // view rather than the fragment itself.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                repairDetailsContent(
                    contactUs = {
                        contactUsNavigator.showContactUs(this@RepairDetailsFragment)
                    },
                    viewModelGetter = viewModel,
                    onHeaderClick =
                        {
                            viewModel.log(CareServiceViewedEvent(CareServiceOrigin.SHIPPING))
                        },
                    assessmentViewModel = viewModelAssessment,
                    onChatClick = {
                        viewModel.trackRepairDetail(
                            RepairDetailEvent.RepairDetailContactClickEvent(
                                value = TrackingValue.CONTACT_CHAT,
                            ),
                        )

                        val status =
                            viewModel.viewState.value.repairDetailUiModel?.careServiceDetail?.status
                                ?: ""
                        chatAttachable.attachToCareServiceWithTransactionId(
                            fragmentManager = childFragmentManager,
                            context = requireContext(),
                            transactionId = CareServiceTransactionIdUiModel(careServiceId?.value),
                            careServiceStatus = status,
                        )
                    },
                    onR2dClick = {
                        if (viewModel.viewState.value.featureFlags.isRepairCancellationReasonEnabled) {
                            // With cancellation reasons enabled the choice comes back through
                            // resultLauncher and reaches onRepairSelected from there; otherwise it
                            // is selected at once with no reason.
                            repairRouter.openCancellationReasons(
                                requireContext(),
                                resultLauncher,
                                viewModel.viewState.value.repairDetailUiModel?.myLVCareStatus,
                            )
                        } else {
                            // Null means no cancellation reason was chosen.
                            viewModel.onRepairSelected(null)
                        }
                    },
                    onModifyAddress = { careService ->
                        viewModel.trackDistantRepair(DistantRepairTrackingUiModel.ModifyDeliveryClickedEvent)
                        setFragmentResultListener("SELECT_ADDRESS_REQUEST") { _, bundle ->
                            onAddressSelected(careService, bundle)
                        }
                        repairRouter.showAddressBook(
                            activity = requireActivity(),
                            currentAddressId =
                                viewModelAssessment.viewState.value.selectedShippingAddress,
                            transactionId = CareServiceTransactionIdUiModel.from(careService.transactionId),
                        )
                    },
                    onContactMeasurementTeam = { careServiceTransactionId ->
                        val contactEmail =
                            viewModel.viewState.value.cyleTraConfig.contactEmail
                                ?: return@repairDetailsContent
                        sendEmail(
                            activity = requireActivity(),
                            email = contactEmail,
                            subject =
                                getString(
                                    CoreR.string.dr_subject_contact_email,
                                    CareServiceTransactionIdUiModel.from(careServiceTransactionId),
                                ),
                        )
                    },
                    onTrackDelivery = { trackingCode ->
                        val trackingUrl =
                            viewModel.viewState.value.cyleTraConfig.trackingUrl
                                ?: return@repairDetailsContent
                        repairRouter.openTrackingUrl(
                            activity = requireActivity(),
                            url = String.format(trackingUrl, trackingCode),
                        )
                    },
                    onContinueForm = {
                        careService?.let { careService ->
                            repairRouter.showConfirmAddress(requireActivity(), careService.id)
                        }
                    },
                )
            }
        }
    }

    /**
     * Called from the address-book result listener; a missing or mistyped address in the bundle is
     * ignored and nothing is updated.
     */
    private fun onAddressSelected(
        careServiceDetail: CareServiceDetailUiModel,
        bundle: Bundle,
    ) {
        val carriedParcelable =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bundle.getParcelable("SELECTED_ADDRESS_BUNDLE", AddressUiModel::class.java)
            } else {
                @Suppress("DEPRECATION")
                bundle.getParcelable<Parcelable>("SELECTED_ADDRESS_BUNDLE") as? AddressUiModel
            }
        carriedParcelable?.let {
            viewModelAssessment.updateAddress(
                shippingAddress = it,
                careServiceDetail = careServiceDetail,
            )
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
}
