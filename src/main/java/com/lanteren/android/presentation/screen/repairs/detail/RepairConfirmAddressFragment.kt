/*
 * Hosts the repair address-confirmation screen as a Compose view inside a fragment, and routes the
 * composable's callbacks to the dialer, email, address book and payment flows. Two activity-scoped
 * view models hold the state. When the view is created, the repair view model is told which care
 * service is selected, and the assessment view model loads addresses. Address picks come back as
 * fragment results under one shared request key, so the modify button pressed last decides whether
 * the shipping or the billing address is updated. Payment runs in a separate activity, and the
 * boolean extras it returns choose the next screen.
 */
package com.lanteren.android.presentation.screen.repairs.detail

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.lifecycleScope
import com.lanteren.android.core.type.SystemIcons
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.presentation.compose.components.compositionlocalprovider.LVDistantCareLocalProvider
import com.lanteren.android.presentation.contact.LocalContactUsTracker
import com.lanteren.android.presentation.extensions.dpToDp
import com.lanteren.android.presentation.extensions.hideKeyboard
import com.lanteren.android.presentation.extensions.navigateBackOrFinish
import com.lanteren.android.presentation.extensions.openDialer
import com.lanteren.android.presentation.extensions.sendEmail
import com.lanteren.android.presentation.chat.ChatAttachable
import com.lanteren.android.presentation.lifecycleaware.BottomBarHandling
import com.lanteren.android.presentation.lifecycleaware.SystemBarsHandling
import com.lanteren.android.presentation.link.navigation.ContactUsNavigator
import com.lanteren.android.presentation.screen.account.profile.AddressUiModel
import com.lanteren.android.presentation.screen.cyletra.assessment.DistantRepairAssessmentViewModel
import com.lanteren.android.presentation.screen.cyletra.assessment.DistantRepairAssessmentViewModelImpl
import com.lanteren.android.presentation.screen.repairs.RepairRouter
import com.lanteren.android.presentation.screen.repairs.RepairViewModel
import com.lanteren.android.presentation.screen.repairs.RepairViewModelImpl
import com.lanteren.android.presentation.screen.repairs.components.RepairConfirmAddressComposable
import com.lanteren.android.presentation.screen.repairs.models.bff.CareServiceIdUiModel
import com.lanteren.android.presentation.screen.repairs.models.bff.CareServiceTransactionIdUiModel
import com.lanteren.android.presentation.utils.PriceHelper
import com.lanteren.foundation.resources.phrase.CoreR
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

@AndroidEntryPoint
class RepairConfirmAddressFragment : Hilt_RepairConfirmAddressFragment() {
    companion object {
        val TAG: String = RepairConfirmAddressFragment::class.java.simpleName
    }

    /**
     * Scoped to the activity, so other fragments in the same activity see the same instance and
     * its state.
     */
    private val viewModel: RepairViewModel by activityViewModels<RepairViewModelImpl>()

    private val viewModelAssessment: DistantRepairAssessmentViewModel by activityViewModels<DistantRepairAssessmentViewModelImpl>()

    /**
     * Read once, on first access. requireArguments throws if the fragment was created without
     * arguments, and the value is null when the key is absent.
     */
    private val careServiceIdArgument: CareServiceIdUiModel? by lazy {
        val arguments = requireArguments()
        // The typed getParcelable overload only exists from API 33 on
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments.getParcelable("CARE_SERVICE_ID", CareServiceIdUiModel::class.java)
        } else {
            // The safe cast yields null instead of throwing if a different Parcelable type is
            // stored under the key.
            arguments.getParcelable<Parcelable>("CARE_SERVICE_ID") as? CareServiceIdUiModel
        }
    }

    @Inject
    internal lateinit var repairRouter: RepairRouter
    @Inject
    internal lateinit var contactUsNavigator: ContactUsNavigator
    @Inject
    internal lateinit var chatAttachable: ChatAttachable

    /**
     * Registered as a field initializer because activity-result launchers must be registered
     * before the fragment is created. Every payment result goes to onPaymentResult.
     */
    internal val launcher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            onPaymentResult(it)
        }

    private val careServiceId: CareServiceIdUiModel?
        get() = careServiceIdArgument

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        SystemBarsHandling(this, SystemBarsHandling.SystemBarsConfig(statusBarIcons = SystemIcons.DARK))
        BottomBarHandling(this, BottomBarHandling.BottomBarConfig.GONE_NO_ANIM)
        return ComposeView(requireContext()).apply {
            // The composition is disposed with the fragment's view rather than with the fragment,
            // so it is rebuilt each time the view is recreated.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                LVAppDalteTiaTheme {
                    val insets = WindowInsets.systemBars.asPaddingValues()
                    // Wrapped in rememberUpdatedState so the summary-tab lambda reads the latest
                    // top inset. The bottom value is captured as computed in the current
                    // composition.
                    val statusBarHeight by rememberUpdatedState(insets.calculateTopPadding().value.let(::dpToDp).value.toInt())
                    val bottomPaddingValue = insets.calculateBottomPadding().value.let(::dpToDp).value.toInt()

                    LVDistantCareLocalProvider {
                        val contactUsTrackerViewModel = LocalContactUsTracker.current

                        // The constant key runs the effect once when it enters the composition,
                        // not on every recomposition.
                        LaunchedEffect(key1 = Unit) {
                            contactUsTrackerViewModel.origin = "my_care_services_confirm_address"
                        }

                        // Selecting the summary tab re-scrolls to the current first visible item,
                        // offset by both insets (see scrollTo).
                        RepairConfirmAddressComposable(
                            repairViewModel = viewModel,
                            assessmentViewModel = viewModelAssessment,
                            onBackRequest = this@RepairConfirmAddressFragment::navigateBackOrFinish,
                            onPhoneCall = ::onCallButtonClicked,
                            onEmailSupport = ::onEmailButtonClicked,
                            onModifyAddress = ::onModifyAddressClicked,
                            onBillingModifyAddress = ::onModifyBillingAddressClicked,
                            onPayNow = ::onPayNowClicked,
                            onSummaryTabSelected = { listState: LazyListState ->
                                listState.scrollTo(
                                    index = listState.firstVisibleItemIndex,
                                    statusBarHeight = statusBarHeight,
                                    bottomPadding = bottomPaddingValue,
                                )
                            },
                        )
                    }
                }
            }
        }
    }

    override fun onDestroyView() {
        // Runs before super, while the view and its window token may still exist. Both are
        // null-safe if they do not.
        context?.hideKeyboard(view?.windowToken)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The orEmpty extension is scoped to the companion, so a missing argument still yields a
        // value to pass on.
        viewModel.onCareServiceSelected(with(CareServiceIdUiModel) { careServiceId.orEmpty() }.value)
        viewModelAssessment.getAddresses()

        // Collection is cancelled when the view is destroyed. Failed results are ignored, and
        // nothing happens when the care service id is null.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModelAssessment.updateAddressResult.collect { result ->
                if (result.isSuccess) {
                    careServiceId?.let { viewModel.onTrackingUrlReceived(it.value) }
                }
            }
        }
    }

    /**
     * The intent comes from the composable. Its outcome returns through launcher to
     * onPaymentResult.
     */
    private fun onPayNowClicked(paymentIntent: Intent) {
        launcher.launch(paymentIntent)
    }

    /**
     * The key parameter is unused. It exists only to match the setFragmentResultListener callback
     * signature.
     */
    private fun onShippingAddressResult(key: String, bundle: Bundle) {
        val address = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            bundle.getParcelable("SELECTED_ADDRESS_BUNDLE", AddressUiModel::class.java)
        } else {
            bundle.getParcelable<Parcelable>("SELECTED_ADDRESS_BUNDLE") as? AddressUiModel
        }
        // A bundle without an address changes nothing. The repair detail passed on is the current
        // snapshot and may be null.
        address?.let {
            viewModelAssessment.updateShippingAddress(viewModel.viewState.value.repairDetailUiModel, address.addressId)
        }
    }

    /**
     * Same as onShippingAddressResult, except that the chosen address updates billing instead of
     * shipping.
     */
    private fun onBillingAddressResult(key: String, bundle: Bundle) {
        val address = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            bundle.getParcelable("SELECTED_ADDRESS_BUNDLE", AddressUiModel::class.java)
        } else {
            bundle.getParcelable<Parcelable>("SELECTED_ADDRESS_BUNDLE") as? AddressUiModel
        }
        address?.let {
            viewModelAssessment.updateBillingAddress(viewModel.viewState.value.repairDetailUiModel, address.addressId)
        }
    }

    private fun onPaymentResult(result: ActivityResult) {
        // The extras are checked in order and the first true one wins. If both success and failed
        // are set, only the shipping confirmation is shown. Null data, or none of the flags,
        // leaves the screen unchanged.
        if (result.data?.getBooleanExtra("CARE_SERVICE_PAYMENT_SUCCESS", false) == true) {
            RepairRouter.showShippingConfirmation(activity, with(CareServiceIdUiModel) { careServiceId.orEmpty() }.value)
        } else if (result.data?.getBooleanExtra("CARE_SERVICE_PAYMENT_FAILED", false) == true) {
            // If the fragment is detached, context is null and an empty string is passed. A
            // missing assessment formats an empty currency and an amount of 0.0.
            val totalAmount = context?.let {
                val assessment = viewModelAssessment.viewState.value.assessment
                val currency = assessment?.currencyCode.orEmpty()
                val amount = assessment?.totalAmount ?: 0.0
                PriceHelper.formatPrice(viewModelAssessment.viewState.value.inAppDispatch, currency, amount)
            }.orEmpty()
            RepairRouter.showPaymentFailed(activity, totalAmount)
        } else if (result.data?.getBooleanExtra("CARE_SERVICE_PAYMENT_CANCEL", false) == true) {
            // Unlike the other two branches, this one goes through the injected router instance
            // rather than a static call.
            repairRouter.showRepairList(activity)
        }
    }

    private fun onCallButtonClicked(phoneNumber: String) {
        // An empty number is ignored, so the dialer is never opened blank.
        if (phoneNumber.isNotEmpty()) {
            requireActivity().openDialer(phoneNumber)
        }
    }

    private fun onEmailButtonClicked(transactionId: CareServiceTransactionIdUiModel?) {
        // Without a configured contact email, the click does nothing. A null transaction id is
        // replaced by the companion's orEmpty value in the subject.
        viewModel.viewState.value.cyleTraConfig.contactEmail?.let { contactMail ->
            val subjectText = getString(
                CoreR.string.dr_subject_contact_email,
                with(CareServiceTransactionIdUiModel) { transactionId.orEmpty() }.value,
            )
            requireActivity().sendEmail(contactMail, subjectText)
        }
    }

    /**
     * scrollToItem suspends, so it is launched in the view's scope and cancelled with the view.
     * With a status bar height of 24 and a bottom padding of 48, the item is scrolled to with an
     * offset of -72.
     */
    private fun LazyListState.scrollTo(index: Int, statusBarHeight: Int, bottomPadding: Int) {
        viewLifecycleOwner.lifecycleScope.launch {
            scrollToItem(index, -(bottomPadding + statusBarHeight))
        }
    }

    private fun onModifyAddressClicked() {
        val fragment = this
        // A new listener under the same key replaces the previous one, so only the button clicked
        // last receives the result. It is registered before navigation so the result is not
        // missed.
        setFragmentResultListener("SELECT_ADDRESS_REQUEST", fragment::onShippingAddressResult)
        // Opens the address book with the currently selected shipping address and the repair's
        // transaction id, or the orEmpty value when there is no repair detail.
        RepairRouter.showAddressBook(
            requireActivity(),
            viewModelAssessment.viewState.value.selectedShippingAddress,
            with(CareServiceTransactionIdUiModel) { viewModel.viewState.value.repairDetailUiModel?.transactionId.orEmpty() }.value,
        )
    }

    private fun onModifyBillingAddressClicked() {
        val fragment = this
        // This shares the shipping flow's request key. Registering here redirects the next address
        // result to billing.
        setFragmentResultListener("SELECT_ADDRESS_REQUEST", fragment::onBillingAddressResult)
        RepairRouter.showAddressBook(
            requireActivity(),
            viewModelAssessment.viewState.value.selectedBillingAddress,
            with(CareServiceTransactionIdUiModel) { viewModel.viewState.value.repairDetailUiModel?.transactionId.orEmpty() }.value,
        )
    }
}
