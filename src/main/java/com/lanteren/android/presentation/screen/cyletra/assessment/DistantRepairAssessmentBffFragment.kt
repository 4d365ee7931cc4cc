/*
 * Shows a preliminary distant-repair assessment as a Compose screen inside a fragment, and
 * connects its UI callbacks to routers, activity-result launchers and device intents. The view
 * model holds the screen state, and several callbacks read its current viewState value cast to
 * AssessmentBffViewState, so they expect that state type to be present when the user acts. Address
 * editing and cancellation reasons open separate activities through launchers registered when the
 * fragment is constructed, and their results are fed back into the view model. System bar insets
 * measured during composition are passed to the contact-us navigator.
 */
package com.lanteren.android.presentation.screen.cyletra.assessment

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.systemBars
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.presentation.compose.components.compositionlocalprovider.LVDistantCareLocalProvider
import com.lanteren.android.presentation.contact.LocalContactUsTracker
import com.lanteren.android.presentation.extensions.dpToDp
import com.lanteren.android.presentation.extensions.navigateBackOrFinish
import com.lanteren.android.presentation.extensions.openDialer
import com.lanteren.android.presentation.extensions.sendEmail
import com.lanteren.android.presentation.lifecycleaware.BottomBarHandling
import com.lanteren.android.presentation.lifecycleaware.SystemBarsHandling
import com.lanteren.android.presentation.link.navigation.ContactUsNavigator
import com.lanteren.android.presentation.chat.ChatAttachable
import com.lanteren.android.presentation.screen.account.addressbook.AddressBookRouter
import com.lanteren.android.presentation.screen.account.addressbook.openAddressEditor
import com.lanteren.android.presentation.screen.cyletra.DistantRepairRouter
import com.lanteren.android.presentation.screen.cyletra.assessment.bff.DistantRepairAssessmentBffViewModel
import com.lanteren.android.presentation.screen.cyletra.assessment.bff.DistantRepairAssessmentBffViewModelImpl
import com.lanteren.android.presentation.screen.cyletra.assessment.components.AssessmentBffComposable
import com.lanteren.android.presentation.screen.cyletra.models.AssessmentBffViewState
import com.lanteren.android.presentation.screen.cyletra.tracking.DistantRepairTrackingUiModel
import com.lanteren.android.presentation.screen.repairs.RepairRouter
import com.lanteren.foundation.resources.phrase.CoreR
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * Hilt fills the lateinit fields below during the fragment's attach, so none of them may be read
 * before that point.
 */
@AndroidEntryPoint
internal class DistantRepairAssessmentBffFragment : Hilt_DistantRepairAssessmentBffFragment() {

    companion object {
        /**
         * Built from the class's simple name, so renaming the class changes this tag.
         */
        val TAG: String = DistantRepairAssessmentBffFragment::class.java.simpleName
    }

    /**
     * The property is typed by the interface, but the delegate creates the Impl class, scoped to
     * this fragment.
     */
    private val viewModel: DistantRepairAssessmentBffViewModel by viewModels<DistantRepairAssessmentBffViewModelImpl>()

    @Inject
    internal lateinit var distantRepairRouter: DistantRepairRouter

    @Inject
    internal lateinit var addressBookRouter: AddressBookRouter

    @Inject
    internal lateinit var repairRouter: RepairRouter

    @Inject
    internal lateinit var contactUsNavigator: ContactUsNavigator

    @Inject
    internal lateinit var chatAttachable: ChatAttachable

    /**
     * The dialer opens only when the configured number is non-empty, so an empty number makes the
     * tap do nothing. The cast throws ClassCastException if the state is of any other type.
     */
    private fun onCallButtonClicked() {
        (viewModel.viewState.value as AssessmentBffViewState).cyleTraConfig.contactNumber.takeIf { it.isNotEmpty() }
            ?.let { contactNumber ->
                requireActivity().openDialer(contactNumber)
            }
    }

    /**
     * A null contactEmail makes the tap a no-op. The transactionId is put into the subject format
     * string and may be null.
     */
    private fun onEmailButtonClicked(transactionId: String?) {
        (viewModel.viewState.value as AssessmentBffViewState).cyleTraConfig.contactEmail?.let { contactEmail ->
            requireActivity().sendEmail(
                contactEmail,
                getString(
                    CoreR.string.dr_subject_contact_email,
                    transactionId)
            )
        }
    }

    /**
     * This is a property initializer, so registration happens before the fragment is created, as
     * the Activity Result API requires. Addresses are reloaded only on RESULT_OK, so leaving the
     * editor without saving keeps the current list.
     */
    private val addressEditorLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK) {
                viewModel.getAddresses()
            }
        }

    private fun openAddressForm(addressId: String?) =
        addressBookRouter.openAddressEditor(
            activity = activity,
            isMainAddress = viewModel.isAddressSelected(addressId.orEmpty()),
            addressId = addressId,
            launcher = addressEditorLauncher
        )

    private val cancellationReasonLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // Nothing happens when the returned intent is missing or lacks this extra, for example
            // when the user backs out.
            if (it.data?.getStringExtra("SELECTED_CANCELLATION_REASON_ID") != null) {
                viewModel.selectAddress(it.data?.getStringExtra("SELECTED_CANCELLATION_REASON_ID"))
            }
        }

    private fun openCancellationReasons() =
        (viewModel.viewState.value as AssessmentBffViewState).careService?.let {
            RepairRouter.openCancellationReasonsBff(
                requireContext(),
                cancellationReasonLauncher,
                it.assessment != null,
                it.cancellationReasons
            )
        }

    private fun goToCareService() {
        // The tracking event is sent before navigating, so it is recorded before the screen is
        // left.
        viewModel.showTracking(DistantRepairTrackingUiModel.PreliminaryGoToMyCareClickedEvent)
        distantRepairRouter.returnToRepairs(requireActivity())
    }

    private fun onDeclineAssessment() {
        // Declining only returns to repairs and sends no tracking event. It passes the nullable
        // activity rather than requireActivity().
        distantRepairRouter.returnToRepairs(activity)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Both handlers are constructed with this fragment, which ties their setup to it.
        SystemBarsHandling(this, SystemBarsHandling.SystemBarsConfig())
        BottomBarHandling(this, BottomBarHandling.BottomBarConfig.GONE_NO_ANIM)
        return ComposeView(requireContext()).apply {
            // The composition is disposed when the view's lifecycle ends, not the fragment's, so
            // it is rebuilt when the fragment returns from the back stack with a new view.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                LVAppDalteTiaTheme {
                    // The insets are read inside composition, so these heights are recomputed when
                    // the system bars change.
                    val statusBarHeight = dpToDp(WindowInsets.systemBars.asPaddingValues().calculateTopPadding().value)
                    val bottomBarHeight = dpToDp(WindowInsets.systemBars.asPaddingValues().calculateBottomPadding().value)

                    LVDistantCareLocalProvider {
                        val tracker = LocalContactUsTracker.current
                        // A Unit key runs this once each time this part enters composition, not on
                        // every recomposition.
                        LaunchedEffect(Unit) {
                            tracker.origin = "my_care_services_preliminary_assessment"
                        }
                        AssessmentBffComposable(
                            viewModel = viewModel,
                            onBackPressed = { navigateBackOrFinish() },
                            goToCareService = { goToCareService() },
                            openTermsAndConditions = { distantRepairRouter.showAssessmentTerms(activity) },
                            openAddressForm = { openAddressForm(it) },
                            onCallButtonClicked = { onCallButtonClicked() },
                            onEmailButtonClicked = { onEmailButtonClicked(it.value) },
                            onDeclineAssessment = { onDeclineAssessment() },
                            openCancellationReasons = { openCancellationReasons() },
                            // Contact-us actions are shown inside the system bar insets
                            onContactUsSelected = { contactUsOption ->
                                contactUsNavigator.navigate(
                                    requireActivity(),
                                    contactUsOption,
                                    statusBarHeight.value.toInt(),
                                    bottomBarHeight.value.toInt(),
                                    chatAttachable
                                )
                            },

                        )
                    }
                }
            }
        }
    }
}
