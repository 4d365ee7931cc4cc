/*
 * Shows a Compose screen where the user confirms the shipping and billing addresses for a care
 * service, contacts support or starts payment. Two view models feed the screen. RepairBffViewModel
 * is scoped to this fragment and holds the repair detail and config.
 * DistantRepairAssessmentBffViewModel is scoped to the activity and holds the selected addresses,
 * care service and price, so other fragments of the same activity share that state. Address edits
 * open the address book through RepairRouter and come back as a "SELECT_ADDRESS_REQUEST" fragment
 * result. Payment opens a pay-by-link activity through paymentLauncher, and the extras in its
 * result decide which screen comes next.
 */
package com.lanteren.android.presentation.screen.repairs.detail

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
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import com.lanteren.android.core.type.SystemIcons
import com.lanteren.android.presentation.chat.ChatAttachable
import com.lanteren.android.presentation.contact.LocalContactUsTracker
import com.lanteren.android.presentation.extensions.hideKeyboard
import com.lanteren.android.presentation.extensions.navigateBackOrFinish
import com.lanteren.android.presentation.extensions.openDialer
import com.lanteren.android.presentation.extensions.sendEmail
import com.lanteren.android.presentation.extensions.dpToPx
import com.lanteren.android.presentation.contact.compose.ContactUsMethod
import com.lanteren.android.presentation.lifecycleaware.BottomBarHandling
import com.lanteren.android.presentation.lifecycleaware.SystemBarsHandling
import com.lanteren.android.presentation.link.navigation.ContactUsNavigator
import com.lanteren.android.presentation.screen.account.profile.AddressUiModel
import com.lanteren.android.presentation.screen.cyletra.assessment.bff.DistantRepairAssessmentBffViewModel
import com.lanteren.android.presentation.screen.cyletra.assessment.bff.DistantRepairAssessmentBffViewModelImpl
import com.lanteren.android.presentation.screen.repairs.RepairBffViewModel
import com.lanteren.android.presentation.screen.repairs.RepairBffViewModelImpl
import com.lanteren.android.presentation.screen.repairs.RepairRouter
import com.lanteren.android.presentation.screen.repairs.components.RepairConfirmAddressBffComposable
import com.lanteren.android.presentation.screen.repairs.models.bff.CareServiceIdUiModel
import com.lanteren.android.presentation.screen.repairs.models.bff.CareServiceIdUiModel.Companion.orEmpty
import com.lanteren.android.presentation.screen.repairs.models.bff.CareServiceTransactionIdUiModel
import com.lanteren.android.presentation.screen.repairs.models.bff.CareServiceTransactionIdUiModel.Companion.orEmpty
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.presentation.compose.components.compositionlocalprovider.LVDistantCareLocalProvider
import com.lanteren.foundation.resources.phrase.CoreR
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class RepairConfirmAddressBffFragment : Hilt_RepairConfirmAddressBffFragment() {

    @Inject
    internal lateinit var repairRouter: RepairRouter

    @Inject
    internal lateinit var contactUsNavigator: ContactUsNavigator

    @Inject
    internal lateinit var chatAttachable: ChatAttachable

    /**
     * Fragment-scoped, so its state is dropped with this fragment, unlike viewModelAssessment
     * below, which lives as long as the activity.
     */
    private val viewModel: RepairBffViewModel by viewModels<RepairBffViewModelImpl>()

    private val viewModelAssessment: DistantRepairAssessmentBffViewModel by activityViewModels<DistantRepairAssessmentBffViewModelImpl>()

    /**
     * Reads "CARE_SERVICE_ID" once, on first access; requireArguments throws if the fragment was
     * created without arguments. API 33+ uses the typed getParcelable and older versions cast the
     * untyped result. The value is rewrapped in a new CareServiceIdUiModel, and the result is null
     * when the key is missing, holds another type or has a null value.
     */
    private val careServiceIdLazy: CareServiceIdUiModel? by lazy {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            requireArguments().getParcelable("CARE_SERVICE_ID", CareServiceIdUiModel::class.java)
        } else {
            @Suppress("DEPRECATION")
            requireArguments().getParcelable<Parcelable>("CARE_SERVICE_ID") as? CareServiceIdUiModel
        }?.value?.let { CareServiceIdUiModel(it) }
    }

    /**
     * Registered while the fragment is being constructed, because registerForActivityResult must
     * be called before the fragment reaches the started state; each result goes to
     * onPaymentResult.
     */
    internal val paymentLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        ::onPaymentResult
    )

    private val careServiceId: CareServiceIdUiModel? get() = careServiceIdLazy

    /**
     * An empty number is ignored rather than opening the dialer with nothing to call.
     */
    private fun onCallButtonClicked(phone: String) {
        if (phone.isNotEmpty()) requireActivity().openDialer(phone)
    }

    /**
     * Does nothing when the config has no contact email; a null transaction id becomes its empty
     * form through orEmpty before being formatted into the subject.
     */
    private fun onEmailButtonClicked(transactionId: CareServiceTransactionIdUiModel?) {
        val contactEmail = viewModel.viewState.value.cyleTraConfig.contactEmail
        contactEmail?.let { email ->
            requireActivity().sendEmail(
                address = email,
                subject = getString(CoreR.string.dr_subject_contact_email, transactionId.orEmpty().value)
            )
        }
    }

    private fun onModifyBillingAddressClicked() {
        // Both address buttons register under the same key, and each registration replaces the
        // previous one, so only the button tapped last receives the next selected address.
        setFragmentResultListener("SELECT_ADDRESS_REQUEST", ::onBillingAddressSelected)
        RepairRouter.showAddressBook(
            activity = requireActivity(),
            previousSelectedAddress = viewModelAssessment.viewState.value.selectedBillingAddress,
            repairTransactionId = viewModel.viewState.value.repairDetailUiModel?.transactionId.orEmpty().value
        )
    }

    private fun onModifyShippingAddressClicked() {
        setFragmentResultListener("SELECT_ADDRESS_REQUEST", ::onShippingAddressSelected)
        RepairRouter.showAddressBook(
            activity = requireActivity(),
            previousSelectedAddress = viewModelAssessment.viewState.value.selectedShippingAddress,
            repairTransactionId = viewModel.viewState.value.repairDetailUiModel?.transactionId.orEmpty().value
        )
    }

    /**
     * Branches are tested in order, so if both the success and failed extras are true, success
     * wins; with no data, or none of the three flags set, nothing happens.
     */
    private fun onPaymentResult(result: ActivityResult) {
        val data = result.data

        when {
            // from payment success
            data?.getBooleanExtra("CARE_SERVICE_PAYMENT_SUCCESS", false) == true -> {
                RepairRouter.showShippingConfirmation(
                    activity = activity,
                    careServiceId = careServiceId.orEmpty().value
                )
            }
            // from payment failure
            data?.getBooleanExtra("CARE_SERVICE_PAYMENT_FAILED", false) == true -> {
                // A missing care service, assessment or price is shown as an empty string.
                RepairRouter.showPaymentFailed(
                    activity = activity,
                    formattedAmount = viewModelAssessment.viewState.value.careService?.assessment?.price?.price ?: ""
                )
            }
            // from payment cancel
            data?.getBooleanExtra("CARE_SERVICE_PAYMENT_CANCEL", false) == true -> {
                // Unlike the other branches, this uses the injected router instance rather than
                // the companion calls.
                repairRouter.showRepairList(activity)
            }
        }
    }

    /**
     * Reads the same bundle key with the same API-level split as careServiceIdLazy. It passes the
     * address as shipping and null as billing, and does nothing if no AddressUiModel can be read.
     */
    private fun onShippingAddressSelected(requestKey: String, bundle: Bundle) {
        val selectedAddress = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
            bundle.getParcelable("SELECTED_ADDRESS_BUNDLE", AddressUiModel::class.java)
        } else {
            @Suppress("DEPRECATION")
            bundle.getParcelable<Parcelable>("SELECTED_ADDRESS_BUNDLE") as? AddressUiModel
        }
        selectedAddress?.let { viewModelAssessment.replaceAddress(shippingAddress = it, billingAddress = null) }
    }

    /**
     * Mirror of onShippingAddressSelected, passing null as shipping and the chosen address as
     * billing.
     */
    private fun onBillingAddressSelected(requestKey: String, bundle: Bundle) {
        val selectedAddress = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
            bundle.getParcelable("SELECTED_ADDRESS_BUNDLE", AddressUiModel::class.java)
        } else {
            @Suppress("DEPRECATION")
            bundle.getParcelable<Parcelable>("SELECTED_ADDRESS_BUNDLE") as? AddressUiModel
        }
        selectedAddress?.let { viewModelAssessment.replaceAddress(shippingAddress = null, billingAddress = it) }
    }

    /**
     * Requests dark status bar icons and hides the bottom bar, then builds the screen as a
     * ComposeView instead of inflating a layout.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        SystemBarsHandling(
            fragment = this,
            systemBarsConfig = SystemBarsHandling.SystemBarsConfig(
                statusBarIcons = SystemIcons.DARK
            )
        )

        BottomBarHandling(
            fragment = this,
            bottomBarConfig = BottomBarHandling.BottomBarConfig.GONE_NO_ANIM
        )

        return ComposeView(requireContext()).apply {
            // Ties the composition to the view's lifecycle, not the fragment's, so it is disposed
            // when the view is destroyed, for example when the fragment goes onto the back stack.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                LVAppDalteTiaTheme {
                    val statusBar = WindowInsets.systemBars.asPaddingValues()

                    // Insets are passed through dpToPx and truncated to Int; rememberUpdatedState
                    // lets the chat callback read the latest top inset, while the bottom value is
                    // recomputed on each recomposition.
                    val topStatusBar by rememberUpdatedState(statusBar.calculateTopPadding().value.let(::dpToPx).toInt())
                    val bottomStatusBar = statusBar.calculateBottomPadding().value.let(::dpToPx).toInt()

                    LVDistantCareLocalProvider {
                        val contactUsTracker = LocalContactUsTracker.current

                        // Keyed on Unit, so the tracker origin is set once each time this
                        // composition enters, not on every recomposition.
                        LaunchedEffect(Unit) {
                            contactUsTracker.origin = "my_care_services_confirm_address"
                        }

                        // The payment callback passes the pay-by-link URL, or an empty string when
                        // it is null, together with paymentLauncher, so the payment outcome
                        // returns to onPaymentResult.
                        RepairConfirmAddressBffComposable(
                            viewModel = viewModel,
                            viewModelAssessment = viewModelAssessment,
                            onNavigateUp = this@RepairConfirmAddressBffFragment::navigateBackOrFinish,
                            onPhoneClick = ::onCallButtonClicked,
                            onEmailClick = ::onEmailButtonClicked,
                            onShippingAddClick = ::onModifyShippingAddressClicked,
                            onBillingAddClick = ::onModifyBillingAddressClicked,
                            onChatClick = {
                                contactUsNavigator.navigate(requireActivity(), ContactUsMethod.Chat, topStatusBar, bottomStatusBar, chatAttachable)
                            },
                            onPaymentClick = { careService ->
                                RepairRouter.openPayByLink(requireActivity(), paymentLauncher, careService.payByLinkURL.orEmpty())
                            }
                        )
                    }
                }
            }
        }
    }

    override fun onDestroyView() {
        // Runs before super so the view and its window token are still available for hiding the
        // keyboard.
        context?.hideKeyboard(view?.windowToken)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // onViewCreated runs again each time the view is recreated, so this call can repeat for
        // the same fragment; a missing id is sent in its empty form.
        viewModel.onNotificationClicked(careServiceId.orEmpty().value)
    }

    companion object {
        /**
         * Uses the simple class name, which makes the tag tied to the class name as it stands.
         */
        val TAG: String = RepairConfirmAddressBffFragment::class.java.simpleName
    }
}
