/*
 * Shows the repair shipping confirmation screen as a Compose view inside a fragment, and shares
 * the assessment view model with the host activity. The care service id is read lazily from the
 * fragment arguments and passed to the composable together with the view model. Back, confirm and
 * the composable's own navigation callback all send a repairs refresh event and then return to the
 * repairs screen through the injected router. The call and email buttons open the dialer, or an
 * email built from the current view state.
 */
package com.lanteren.android.presentation.screen.repairs.detail

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.lanteren.android.core.events.AppEvent
import com.lanteren.android.core.events.LVEventSender
import com.lanteren.android.core.type.SystemIcons
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.presentation.extensions.openDialer
import com.lanteren.android.presentation.extensions.sendEmail
import com.lanteren.android.presentation.lifecycleaware.BottomBarHandling
import com.lanteren.android.presentation.lifecycleaware.SystemBarsHandling
import com.lanteren.android.presentation.screen.cyletra.DistantRepairRouter
import com.lanteren.android.presentation.screen.cyletra.assessment.DistantRepairAssessmentViewModel
import com.lanteren.android.presentation.screen.cyletra.assessment.DistantRepairAssessmentViewModelImpl
import com.lanteren.android.presentation.screen.cyletra.models.AssessmentViewState
import com.lanteren.android.presentation.screen.repairs.components.RepairShippingConfirmationComposable
import com.lanteren.android.presentation.screen.repairs.models.bff.CareServiceIdUiModel
import com.lanteren.foundation.resources.phrase.CoreR
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

@AndroidEntryPoint
class RepairShippingConfirmationFragment : Hilt_RepairShippingConfirmationFragment() {
    companion object {
        val TAG: String = RepairShippingConfirmationFragment::class.java.simpleName
    }

    /**
     * Scoped to the activity rather than the fragment, so this screen reads the same assessment
     * state as the other fragments hosted by that activity.
     */
    private val viewModel: DistantRepairAssessmentViewModel by activityViewModels<DistantRepairAssessmentViewModelImpl>()

    @Inject
    internal lateinit var distantRepairRouter: DistantRepairRouter

    @Inject
    internal lateinit var eventSender: LVEventSender

    /**
     * Evaluated on first access; requireArguments throws if the fragment has no arguments bundle,
     * and the result is null when the key is missing or holds another Parcelable type.
     */
    private val careServiceId: CareServiceIdUiModel? by lazy {
        val arguments = requireArguments()
        // On API 33 and above the typed getParcelable overload is used; older versions use the
        // untyped call followed by a safe cast.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments.getParcelable("KEY_CARE_SERVICE_ID", CareServiceIdUiModel::class.java)
        } else {
            arguments.getParcelable<Parcelable>("KEY_CARE_SERVICE_ID") as? CareServiceIdUiModel
        }
    }

    private fun goToCareServices() {
        // The refresh event is sent in a coroutine, and returnToRepairs is called right after the
        // launch without waiting for that send to finish.
        lifecycleScope.launch {
            eventSender.sendEvent(AppEvent.RefreshRepairsEvent)
        }
        distantRepairRouter.returnToRepairs(requireActivity())
    }

    private fun onCallButtonClicked(phone: String) {
        // An empty phone number is ignored, so the dialer is never opened without a number.
        if (phone.isNotEmpty()) {
            requireActivity().openDialer(phone)
        }
    }

    private fun onEmailButtonClicked() {
        // find current contact email in viewState
        val contactEmail = (viewModel.viewState.value as AssessmentViewState).cyleTraConfig.contactEmail
        // Both reads cast the current view state to AssessmentViewState; with no contact email
        // configured, the button does nothing.
        if (contactEmail != null) {
            requireActivity().sendEmail(
                address = contactEmail,
                subject = getString(
                    CoreR.string.dr_subject_contact_email,
                    (viewModel.viewState.value as AssessmentViewState).careService?.transactionId?.value
                )
            )
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            // Ties disposal of the composition to the fragment's view lifecycle, so it is released
            // when the view is destroyed.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            SystemBarsHandling(fragment = this@RepairShippingConfirmationFragment, systemBarsConfig = SystemBarsHandling.SystemBarsConfig(statusBarIcons = SystemIcons.DARK, navigationBarIcons = SystemIcons.DARK))
            // The bottom bar is hidden for this screen without any animation.
            BottomBarHandling(fragment = this@RepairShippingConfirmationFragment, bottomBarConfig = BottomBarHandling.BottomBarConfig.GONE_NO_ANIM)
            setContent {
                LVAppDalteTiaTheme {
                    // Back, confirm and goToCareServices all lead to the same refresh-and-return
                    // path.
                    RepairShippingConfirmationComposable(
                        viewModel = viewModel,
                        careServiceId = careServiceId,
                        onBackPressed = { goToCareServices() },
                        onCallButtonClicked = ::onCallButtonClicked,
                        onEmailButtonClicked = ::onEmailButtonClicked,
                        onConfirmClicked = { goToCareServices() },
                        goToCareServices = { goToCareServices() },
                    )
                }
            }
        }
}
