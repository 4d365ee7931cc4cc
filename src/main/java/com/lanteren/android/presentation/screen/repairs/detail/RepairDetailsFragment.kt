/*
 * Shows one repair's details on a Compose screen and turns the user's actions on it into
 * navigation, dialer, email, contact and view-model calls. The care service and its id are read
 * lazily from the fragment arguments. A RepairViewModel shared with the activity and a
 * DistantRepairAssessmentViewModel owned by this fragment hold the state that the composable
 * reads. Results come back three ways: an activity-result launcher handles payment outcomes and a
 * chosen cancellation reason, a fragment result listener set when delivery is modified receives
 * the picked address, and address-refresh app events reload the addresses.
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
import com.lanteren.android.presentation.extensions.dpToDp
import com.lanteren.android.presentation.extensions.navigateBackOrFinish
import com.lanteren.android.presentation.extensions.openDialer
import com.lanteren.android.presentation.compose.components.compositionlocalprovider.LVDistantCareLocalProvider
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.systemBars
import com.lanteren.android.presentation.screen.repairs.detail.components.RepairDetailComposable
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
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.launch

@AndroidEntryPoint
class RepairDetailsFragment : Hilt_RepairDetailsFragment() {

    companion object {
        /**
         * Holds the class's simple name, so the tag stays equal to the class name whatever that
         * name is.
         */
        val TAG: String = RepairDetailsFragment::class.java.simpleName
    }

    /**
     * Scoped to the host activity, so other fragments of that activity get this same instance and
     * see the same repair state.
     */
    private val viewModel: RepairViewModel by activityViewModels<RepairViewModelImpl>()
    /**
     * Scoped to this fragment, so the assessment state and the addresses it loads are dropped when
     * the fragment is destroyed for good.
     */
    private val viewModelAssessment: DistantRepairAssessmentViewModel by viewModels<DistantRepairAssessmentViewModelImpl>()

    @Inject internal lateinit var repairRouter: RepairRouter
    @Inject internal lateinit var eventSender: LVEventSender
    @Inject internal lateinit var contactUsNavigator: ContactUsNavigator
    @Inject internal lateinit var chatAttachable: ChatAttachable

    /**
     * Read from the arguments on first access only. requireArguments throws if the fragment was
     * created without arguments. A missing "CARE_SERVICE" entry, or one of another type, gives
     * null. API 33 and up use the typed getter, and older versions cast the untyped result safely.
     */
    private val careService: CareServiceUiModel? by lazy {
        val arguments = requireArguments()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments.getParcelable("CARE_SERVICE", CareServiceUiModel::class.java)
        } else {
            @Suppress("DEPRECATION")
            arguments.getParcelable<Parcelable>("CARE_SERVICE") as? CareServiceUiModel
        }
    }

    /**
     * Follows the same argument-reading pattern as careService, under the key "CARE_SERVICE_ID".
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
        // Builds a new CareServiceIdUiModel from the carried value instead of handing on the
        // parcelled instance. Null stays null.
        carriedId?.let { CareServiceIdUiModel(it.value) }
    }

    /**
     * Created as a field initializer so the launcher is registered while the fragment is being
     * constructed, which the Activity Result API requires. The branches are tested in order and
     * the first matching extra wins. A result with no data intent matches none of them and does
     * nothing.
     */
    private val resultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.data?.getBooleanExtra(
                    "CARE_SERVICE_PAYMENT_SUCCESS",
                    false,
                ) == true
            ) {
                // Uses the id of the care service from the arguments, not careServiceId. The
                // orEmpty inside the CareServiceIdUiModel scope turns a null id into a value whose
                // value can still be passed on.
                val careServiceId = careService?.id
                RepairRouter.showShippingConfirmation(
                    activity,
                    with(CareServiceIdUiModel) { careServiceId.orEmpty() }.value,
                )
            } else if (result.data?.getBooleanExtra(
                    "CARE_SERVICE_PAYMENT_FAILED",
                    false,
                ) == true
            ) {
                // When context is null, this is an empty string. Otherwise it is the assessment
                // total formatted with its currency, for example a totalAmount of 120.0 in the
                // assessment's currencyCode.
                val orderTotal =
                    if (context !=
                        null
                    ) {
                        // A missing assessment or currency gives an empty currency code and a
                        // price of 0.0, so the failure screen still opens.
                        val currencyCode =
                            viewModelAssessment.viewState.value.assessment?.currencyCode ?: ""
                        val amount =
                            viewModelAssessment.viewState.value.assessment?.totalAmount ?: 0.0
                        PriceHelper.formatPrice(
                            inAppDispatch = viewModelAssessment.viewState.value.inAppDispatch,
                            currencyCode = currencyCode,
                            price = amount,
                        )
                    } else {
                        ""
                    }
                RepairRouter.showPaymentFailed(
                    activity,
                    orderTotal,
                )
            } else if (result.data?.getBooleanExtra(
                    "CARE_SERVICE_PAYMENT_CANCEL",
                    false,
                ) == true
            ) {
                // Uses the injected router instance, while the other result branches call the
                // RepairRouter companion directly.
                repairRouter.showRepairList(activity)
            } else if (result.data?.getStringExtra(
                    "SELECTED_CANCELLATION_REASON_ID",
                ) != null
            ) {
                // A chosen cancellation reason id is handed to onRepairSelected. An extra that is
                // present but null was already filtered out by the check above, so orEmpty only
                // guards the second read.
                viewModel.onRepairSelected(result.data?.getStringExtra("SELECTED_CANCELLATION_REASON_ID").orEmpty())
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // An address-refresh event reloads the addresses.
        lifecycleScope.launch {
            // Launched in onCreate on lifecycleScope, so collection runs from creation until the
            // fragment is destroyed, across view recreations. Only RefreshRepairAddressEvent
            // instances get through, and each one triggers a new getAddresses call.
            eventSender.events.filterIsInstance<AppEvent.RefreshRepairAddressEvent>().collect {
                // getAddresses is called on the fragment-scoped assessment view model, which is
                // the same instance whose selectedShippingAddress is handed to the address book.
                viewModelAssessment.getAddresses()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Runs on every view creation, with DARK status bar icons and GONE_NO_ANIM as the bottom
        // bar config, both tied to this fragment.
        SystemBarsHandling(
            fragment = this,
            systemBarsConfig =
                SystemBarsHandling.SystemBarsConfig(
                    statusBarIcons = SystemIcons.DARK,
                ),
        )

        BottomBarHandling(
            fragment = this,
            bottomBarConfig = BottomBarHandling.BottomBarConfig.GONE_NO_ANIM,
        )

        return ComposeView(requireContext()).apply {
            // Keeps the composition alive until the view tree's lifecycle owner is destroyed, so
            // it ends with this fragment's view.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                LVAppDalteTiaTheme {
                    // Read inside composition from the current system bar insets and passed
                    // through dpToDp. These values are later truncated with toInt for the contact
                    // navigator, so 24.7 becomes 24.
                    val topPadding = WindowInsets.systemBars.asPaddingValues().calculateTopPadding().value.let(::dpToDp).value
                    val bottomPadding = WindowInsets.systemBars.asPaddingValues().calculateBottomPadding().value.let(::dpToDp).value
                    LVDistantCareLocalProvider {
                        RepairDetailComposable(
                            viewModel = viewModel,
                            viewModelAssessment = viewModelAssessment,
                            careServiceUiModel = careService,
                            careServiceId = careServiceId,
                            onBackPressed = { navigateBackOrFinish() },
                            onRepairCancelled = { navigateBackOrFinish() },
                            onModifyDelivery = { careServiceDetail ->
                                viewModel.trackDistantRepair(DistantRepairTrackingUiModel.ModifyDeliveryClickedEvent)
                                setFragmentResultListener("SELECT_ADDRESS_REQUEST") { _, bundle ->
                                    onAddressSelected(careServiceDetail, bundle)
                                }
                                RepairRouter.showAddressBook(
                                    activity = requireActivity(),
                                    previousSelectedAddress = viewModelAssessment.viewState.value.selectedShippingAddress,
                                    repairTransactionId = careServiceDetail.transactionId?.value.orEmpty(),
                                )
                            },
                            onAcceptEstimateClick = { RepairRouter.showDistantRepairAssessment(requireActivity(), it.value) },
                            onTrackMyShipmentClick = { trackingCode ->
                                viewModel.viewState.value.cyleTraConfig.trackingUrl?.let { trackingUrl ->
                                    RepairRouter.openTrackingUrl(requireActivity(), String.format(trackingUrl, trackingCode))
                                }
                            },
                            onConfirmAddressClick = {
                                careServiceId?.let { repairRouter.showConfirmAddress(requireActivity(), it.value) }
                            },
                            onCallButtonClicked = { requireActivity().openDialer(it) },
                            onEmailButtonClicked = { transactionId ->
                                viewModel.viewState.value.cyleTraConfig.contactEmail?.let { contactEmail ->
                                    requireActivity().sendEmail(
                                        contactEmail,
                                        getString(CoreR.string.dr_subject_contact_email, transactionId.value),
                                    )
                                }
                            },
                            onCancelClick = {
                                if (viewModel.viewState.value.featureFlags.isRepairCancellationReasonEnabled) {
                                    // Passes resultLauncher so the chosen reason comes back
                                    // through its "SELECTED_CANCELLATION_REASON_ID" branch. The
                                    // current care status goes along with the request.
                                    RepairRouter.openCancellationReasons(
                                        requireContext(),
                                        resultLauncher,
                                        viewModel.viewState.value.repairDetailUiModel?.myLVCareStatus,
                                    )
                                } else {
                                    // With the feature flag off, cancellation goes ahead at once
                                    // with an empty reason id.
                                    viewModel.onRepairSelected("")
                                }
                            },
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
     * Called only from the "SELECT_ADDRESS_REQUEST" listener that onModifyDelivery registers just
     * before opening the address book. Registering again for the same key replaces the earlier
     * listener, so only the latest care service detail is used.
     */
    private fun onAddressSelected(
        careServiceDetail: CareServiceDetailUiModel,
        bundle: Bundle,
    ) {
        // API 33 and up use the typed getter. Older versions take the untyped parcelable and cast
        // it safely, giving null for a missing entry or an entry of another type.
        val carriedParcelable =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bundle.getParcelable("SELECTED_ADDRESS_BUNDLE", AddressUiModel::class.java)
            } else {
                @Suppress("DEPRECATION")
                bundle.getParcelable<Parcelable>("SELECTED_ADDRESS_BUNDLE") as? AddressUiModel
            }
        // With no address in the bundle nothing is updated. Otherwise the view model gets the
        // address together with the care service detail captured when delivery modification
        // started.
        carriedParcelable?.let {
            viewModelAssessment.updateAddress(
                selectedAddress = it,
                careService = careServiceDetail,
            )
        }
    }

    override fun onDestroyView() {
        // Runs before super.onDestroyView while the view, and so its window token, can still be
        // reached. A null context skips the call.
        context?.hideKeyboard(view?.windowToken)
        super.onDestroyView()
    }
}
