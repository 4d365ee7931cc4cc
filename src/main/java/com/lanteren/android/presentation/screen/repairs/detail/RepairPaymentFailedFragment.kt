/*
 * Shows a payment-failed screen in Compose inside a fragment, after setting the system bars and
 * hiding the bottom bar. The screen gets the activity-scoped assessment view model and a
 * preformatted amount from the fragment arguments. Both return actions go to goToCareServices,
 * which sends a repairs-refresh event and then routes back to repairs. Contact-us choices go to
 * the injected navigator along with the system bar insets in pixels and the chat attachable.
 */
package com.lanteren.android.presentation.screen.repairs.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.systemBars
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.unit.DpSize
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.lanteren.android.core.events.AppEvent
import com.lanteren.android.core.events.LVEventSender
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.presentation.compose.components.compositionlocalprovider.LVDistantCareLocalProvider
import com.lanteren.android.presentation.chat.ChatAttachable
import com.lanteren.android.presentation.contact.LocalContactUsTracker
import com.lanteren.android.presentation.extensions.dpToDp
import com.lanteren.android.presentation.extensions.dpToPx
import com.lanteren.android.presentation.lifecycleaware.BottomBarHandling
import com.lanteren.android.presentation.lifecycleaware.SystemBarsHandling
import com.lanteren.android.presentation.link.navigation.ContactUsNavigator
import com.lanteren.android.presentation.screen.cyletra.DistantRepairRouter
import com.lanteren.android.presentation.screen.cyletra.assessment.DistantRepairAssessmentViewModel
import com.lanteren.android.presentation.screen.cyletra.assessment.DistantRepairAssessmentViewModelImpl
import com.lanteren.android.presentation.screen.repairs.components.RepairsPaymentFailedComposable
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

@AndroidEntryPoint
class RepairPaymentFailedFragment : Hilt_RepairPaymentFailedFragment() {

    companion object {
        val TAG: String = RepairPaymentFailedFragment::class.java.simpleName
    }

    /**
     * The injected fields are only read from the Compose callbacks and goToCareServices. Those run
     * after the fragment is attached, so the lateinit fields are set by then.
     */
    @Inject
    internal lateinit var distantRepairRouter: DistantRepairRouter

    @Inject
    internal lateinit var eventSender: LVEventSender

    @Inject
    internal lateinit var contactUsNavigator: ContactUsNavigator

    @Inject
    internal lateinit var chatAttachable: ChatAttachable

    /**
     * The view model is scoped to the activity, so this screen shares one instance and its state
     * with other fragments of the same activity. The Impl class is created, but the screen only
     * sees the interface type.
     */
    private val viewModel: DistantRepairAssessmentViewModel by activityViewModels<DistantRepairAssessmentViewModelImpl>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Both handlers are built again on every onCreateView call, with this fragment passed as
        // the owner.
        SystemBarsHandling(this, SystemBarsHandling.SystemBarsConfig())
        BottomBarHandling(this, BottomBarHandling.BottomBarConfig.GONE_NO_ANIM)
        return ComposeView(requireContext()).apply {
            // Disposes the composition when the fragment's view is destroyed, not the fragment
            // itself. A fragment kept on the back stack therefore does not keep a stale
            // composition alive.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                LVAppDalteTiaTheme {
                    val safeArea = WindowInsets.systemBars.asPaddingValues()
                    // Wrapped in rememberUpdatedState so the contact-us lambda reads the latest
                    // top inset at call time rather than the value captured when the lambda was
                    // first created.
                    val safeAreaTop = rememberUpdatedState(newValue = safeArea.calculateTopPadding().value.let(::dpToPx).toInt())
                    // The dp inset is converted to pixels and truncated by toInt. For example, a
                    // converted 73.5 becomes 73. Unlike the top inset, this value is captured
                    // directly.
                    val safeAreaBottom = safeArea.calculateBottomPadding().value.let(::dpToPx).toInt()

                    LVDistantCareLocalProvider {
                        val contactUsTracker = LocalContactUsTracker.current
                        // Tag contact requests made from this screen
                        LaunchedEffect(Unit) {
                            // The effect is keyed on Unit, so it sets the origin once when it
                            // enters the composition and does not set it again on recomposition.
                            contactUsTracker.origin = "my_care_services_payment_error"
                        }

                        // If the arguments or the FORMATTED_AMOUNT key are missing, orEmpty passes
                        // an empty string instead of null.
                        RepairsPaymentFailedComposable(
                            viewModel = viewModel,
                            arguments?.getString("FORMATTED_AMOUNT").orEmpty(),
                            onReturnToCareServiceClicked = ::goToCareServices,
                            goToCareServices = ::goToCareServices,
                            // The contact-us screens are laid out inside the system bar insets.
                            onContactUsSelected = { method ->
                                contactUsNavigator.navigate(
                                    requireActivity(),
                                    method,
                                    safeAreaTop.value,
                                    safeAreaBottom,
                                    chatAttachable,
                                )
                            },

                        )
                    }
                }
            }
        }
    }

    private fun goToCareServices() {
        // launch returns at once, so returnToRepairs runs without waiting for sendEvent to finish.
        // The send runs in the fragment's lifecycleScope and is cancelled if that scope ends
        // first.
        lifecycleScope.launch {
            eventSender.sendEvent(AppEvent.RefreshRepairsEvent)
        }
        distantRepairRouter.returnToRepairs(requireActivity())
    }
}
