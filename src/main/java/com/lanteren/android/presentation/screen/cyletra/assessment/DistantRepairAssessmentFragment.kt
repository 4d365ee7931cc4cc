/*
 * Shows a distant-repair preliminary assessment screen: a fragment whose only view is a
 * ComposeView hosting AssessmentComposable. The view model and injected routers feed the
 * composable's callbacks, and each callback reads the view model's current viewState when it
 * fires. Two activity-result launchers pass results back into the view model: a confirmed address
 * edit reloads the addresses, and a returned cancellation reason id goes to setAddressId. The
 * contact-us tracker origin is set once when the screen is composed.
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
import com.lanteren.android.core.extensions.launchIntent
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.presentation.chat.ChatAttachable
import com.lanteren.android.presentation.compose.components.compositionlocalprovider.LVDistantCareLocalProvider
import com.lanteren.android.presentation.contact.LocalContactUsTracker
import com.lanteren.android.presentation.extensions.dpToDp
import com.lanteren.android.presentation.extensions.navigateBackOrFinish
import com.lanteren.android.presentation.extensions.openDialer
import com.lanteren.android.presentation.extensions.sendEmail
import com.lanteren.android.presentation.lifecycleaware.BottomBarHandling
import com.lanteren.android.presentation.lifecycleaware.SystemBarsHandling
import com.lanteren.android.presentation.link.navigation.ContactUsNavigator
import com.lanteren.android.presentation.screen.account.addressbook.AddressBookDestinations
import com.lanteren.android.presentation.screen.account.addressbook.toAddressEditorIntent
import com.lanteren.android.presentation.screen.cyletra.DistantRepairRouter
import com.lanteren.android.presentation.screen.cyletra.assessment.components.AssessmentComposable
import com.lanteren.android.presentation.screen.cyletra.tracking.DistantRepairTrackingUiModel
import com.lanteren.android.presentation.screen.repairs.RepairRouter
import com.lanteren.android.presentation.screen.repairs.models.bff.CareServiceTransactionIdUiModel
import com.lanteren.foundation.resources.phrase.CoreR
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class DistantRepairAssessmentFragment : Hilt_DistantRepairAssessmentFragment() {

    @Inject
    internal lateinit var distantRepairRouter: DistantRepairRouter

    @Inject
    internal lateinit var repairRouter: RepairRouter

    @Inject
    internal lateinit var contactUsNavigator: ContactUsNavigator

    @Inject
    internal lateinit var chatAttachable: ChatAttachable

    /**
     * Declared as the interface type but built as DistantRepairAssessmentViewModelImpl and scoped
     * to this fragment; the lazy delegate creates it on first access.
     */
    private val viewModel: DistantRepairAssessmentViewModel by viewModels<DistantRepairAssessmentViewModelImpl>()

    /**
     * Launchers are registered in property initializers because registerForActivityResult must be
     * called before the fragment reaches STARTED; calling it later throws.
     */
    private val addressEditorLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // Only RESULT_OK reloads addresses, so a cancelled or backed-out editor leaves the
                // current list untouched.
                viewModel.getAddresses()
            }
        }

    private val cancellationReasonLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        val selectedCancellationReasonId = result.data?.getStringExtra("SELECTED_CANCELLATION_REASON_ID")
        selectedCancellationReasonId?.let {
            // The returned cancellation reason id is passed to setAddressId; a result without
            // that extra, or with no data, is ignored.
            viewModel.setAddressId(selectedCancellationReasonId)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Bar settings are applied on every view creation, before the ComposeView is returned; the
        // bottom bar uses the GONE_NO_ANIM config.
        SystemBarsHandling(fragment = this, systemBarsConfig = SystemBarsHandling.SystemBarsConfig())
        BottomBarHandling(fragment = this, bottomBarConfig = BottomBarHandling.BottomBarConfig.GONE_NO_ANIM)
        return ComposeView(requireContext()).apply {
            // The composition is disposed when the view tree's lifecycle owner is destroyed, not
            // when the view detaches from its window, so it survives temporary detachment.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                LVAppDalteTiaTheme {
                    // Insets are read inside the composition, so the paddings recompose when the
                    // insets change; both are converted through dpToDp and kept as Float.
                    val systemBarsTopPaddingDp =
                        WindowInsets.systemBars.asPaddingValues()
                            .calculateTopPadding().value.let(::dpToDp).value
                    val systemBarsBottomPaddingDp =
                        WindowInsets.systemBars.asPaddingValues()
                            .calculateBottomPadding().value.let(::dpToDp).value
                    LVDistantCareLocalProvider {
                        val contactUsTracker = LocalContactUsTracker.current
                        // Keyed on Unit, the effect runs once each time this composition is
                        // created, so a recreated view sets the origin again.
                        LaunchedEffect(Unit) {
                            contactUsTracker.origin = "my_care_services_preliminary_assessment"
                        }
                        AssessmentComposable(
                            viewModel = viewModel,
                            onBackPressed = { navigateBackOrFinish() },
                            goToCareService = ::goToCareService,
                            openTermsAndConditions = { distantRepairRouter.showAssessmentTerms(activity) },
                            openAddressForm = ::openAddressForm,
                            onCallButtonClicked = ::onCallButtonClicked,
                            onEmailButtonClicked = ::onEmailButtonClicked,
                            onDeclineAssessment = ::onDeclineAssessment,
                            openCancellationReasons = ::openCancellationReasons,
                            onContactUsSelected = { method ->
                                contactUsNavigator.navigate(
                                    requireActivity(),
                                    method,
                                    systemBarsTopPaddingDp.toInt(),
                                    systemBarsBottomPaddingDp.toInt(),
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
     * Tracks the click before leaving, and uses requireActivity, which throws if the fragment is
     * detached; onDeclineAssessment sends no event and passes the nullable activity instead.
     */
    private fun goToCareService() {
        viewModel.trackRepair(
            DistantRepairTrackingUiModel.PreliminaryGoToMyCareClickedEvent
        )
        distantRepairRouter.returnToRepairs(requireActivity())
    }

    private fun onDeclineAssessment() {
        distantRepairRouter.returnToRepairs(activity)
    }

    private fun onCallButtonClicked() {
        // A blank-free check only: an empty contactNumber opens nothing, while any non-empty
        // string goes to the dialer as is.
        viewModel.viewState.value.cyleTraConfig.contactNumber
            .takeIf { it.isNotEmpty() }
            ?.let { contactNumber ->
                requireActivity().openDialer(
                    contactNumber
                )
            }
    }

    private fun openCancellationReasons() {
        // myLVCareStatus is null while no assessment is loaded; the chosen reason comes back
        // through cancellationReasonLauncher.
        RepairRouter.openCancellationReasons(
            context = requireContext(),
            startForResult = cancellationReasonLauncher,
            repairStatusUiModel = viewModel.viewState.value.assessment?.myLVCareStatus
        )


    }

    private fun onEmailButtonClicked(transactionId: CareServiceTransactionIdUiModel?) {
        // A null contactEmail makes the button do nothing; the subject is formatted with the
        // transaction id's value, which is passed as null when no transactionId is given.
        viewModel.viewState.value.cyleTraConfig.contactEmail?.let { contactEmail ->
            requireActivity().sendEmail(
                contactEmail,
                getString(
                    CoreR.string.dr_subject_contact_email,
                    transactionId?.value
                )
            )
        }
    }

    private fun openAddressForm(repairId: String?) {
        // A null repairId is checked as "" for the edit decision, but the original, possibly null,
        // repairId is what goes to the editor page.
        val isEdit = viewModel.isValidAddressId(repairId ?: "")

        // If the fragment has no activity, no editor is launched and the call is silently dropped;
        // a launched editor reports back through addressEditorLauncher.
        activity?.let { activity ->
            AddressBookDestinations.ToAddressEditorPage(isEdit, repairId)
                .toAddressEditorIntent(activity)
                .launchIntent(addressEditorLauncher)
        }
    }

    companion object {
        /**
         * TAG is the class's simple name.
         */
        val TAG: String = DistantRepairAssessmentFragment::class.java.simpleName
    }
}
