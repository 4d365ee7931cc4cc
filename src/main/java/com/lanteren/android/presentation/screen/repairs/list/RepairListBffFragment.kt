package com.lanteren.android.presentation.screen.repairs.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.systemBars
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.lanteren.android.core.events.AppEvent
import com.lanteren.android.core.events.LVEventSender
import com.lanteren.android.core.type.SystemIcons
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.presentation.chat.ChatAttachable
import com.lanteren.android.presentation.chat.ChatHostActivity
import com.lanteren.android.presentation.compose.components.compositionlocalprovider.LVDistantCareLocalProvider
import com.lanteren.android.presentation.extensions.dpToDp
import com.lanteren.android.presentation.extensions.navigateBackOrFinish
import com.lanteren.android.presentation.lifecycleaware.BottomBarHandling
import com.lanteren.android.presentation.lifecycleaware.SystemBarsHandling
import com.lanteren.android.presentation.link.navigation.ContactUsNavigator
import com.lanteren.android.presentation.link.navigation.ValmeFenNavigator
import com.lanteren.android.presentation.screen.cyletra.tracking.DistantRepairTrackingUiModel
import com.lanteren.android.presentation.screen.pdp.handleContactUsAction
import com.lanteren.android.presentation.screen.repairs.RepairBffViewModel
import com.lanteren.android.presentation.screen.repairs.RepairBffViewModelImpl
import com.lanteren.android.presentation.screen.repairs.RepairRouter
import com.lanteren.android.presentation.screen.repairs.list.components.RepairListBffComposable
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.launch

@AndroidEntryPoint
class RepairListBffFragment : Hilt_RepairListBffFragment(), ChatHostActivity {
    private val viewModel: RepairBffViewModel by viewModels<RepairBffViewModelImpl>()

    @Inject
    internal lateinit var repairRouter: RepairRouter

    @Inject
    internal lateinit var eventSender: LVEventSender

    @Inject
    internal lateinit var valmeFenNavigator: ValmeFenNavigator

    @Inject
    internal lateinit var contactUsNavigator: ContactUsNavigator

    @Inject
    internal lateinit var chatAttachable: ChatAttachable

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycleScope.launch {
            // Collection runs only while the fragment is resumed and stops on pause, so refresh
            // events sent while it is in the background are not seen here; repeatOnLifecycle
            // restarts collection on each resume.
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                // collectLatest cancels handling of a previous refresh event when a new one
                // arrives; each event only clears the loading flag on the view model.
                eventSender.events.filterIsInstance<AppEvent.RefreshRepairsEvent>().collectLatest {
                    viewModel.setLoading(false)
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Status and bottom bar setup runs on every view creation, before the Compose view is
        // returned, so the screen shows dark system icons and no bottom bar.
        SystemBarsHandling(this, SystemBarsHandling.SystemBarsConfig(systemIcons = SystemIcons.DARK))
        BottomBarHandling(this, BottomBarHandling.BottomBarConfig.GONE_NO_ANIM)
        return ComposeView(requireContext()).apply {
            // The composition is kept until the view tree's lifecycle is destroyed, so it follows
            // the fragment view rather than the fragment and is rebuilt when the view is
            // recreated.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)

            setContent {
                LVAppDalteTiaTheme {
                    // Insets are read inside the composition so the values follow system bar
                    // changes; they are passed to the contact-us handler, which lays out its own
                    // content around the bars.
                    val topPaddingInDp = WindowInsets.systemBars.asPaddingValues().calculateTopPadding().value.let(::dpToDp).value
                    val bottomPaddingInDp = WindowInsets.systemBars.asPaddingValues().calculateBottomPadding().value.let(::dpToDp).value
                    LVDistantCareLocalProvider {
                        RepairListBffComposable(
                            viewModel = viewModel,
                            onGuestLoginButtonClick = { onGuestLoginButtonClick() },
                            onRegisteredUserLoginButtonClick = { onRegisteredUserLoginButtonClick() },
                            onBackButtonClick = this@RepairListBffFragment::navigateBackOrFinish,
                            onOurServicesClick = { onOurServicesClicked() },
                            onContactUsFormClick = { onContactUsFormClicked() },
                            onAcceptEstimate = {
                                viewModel.onTrackingUpdated(DistantRepairTrackingUiModel.RepairListAcceptEstimateClickedEvent)
                                onAcceptEstimateClicked(repairId = it.value)
                            },
                            onCancelRepairClicked = {
                                onCancelRepairClicked(repairId = it.value)
                            },
                            onCTAClicked = { onCTAClicked() },
                            contactUsHandler = { contactUsAction ->
                                this@RepairListBffFragment.handleContactUsAction(
                                    action = contactUsAction,
                                    topPaddingInDp = topPaddingInDp,
                                    bottomPaddingInDp = bottomPaddingInDp,
                                )
                            },
                        )
                    }
                }
            }
        }
    }

    private fun onCTAClicked() {
        viewModel.ctaActionClicked()
    }

    /**
     * Cancelling a repair starts at address confirmation for that repair id, not at a direct
     * cancel call.
     */
    private fun onCancelRepairClicked(repairId: String) {
        repairRouter.showConfirmAddress(requireActivity(), repairId)
    }

    private fun onAcceptEstimateClicked(repairId: String) {
        repairRouter.showDistantRepairAssessment(requireActivity(), repairId)
    }

    /**
     * The repairs contribution link always opens as an external URL.
     */
    private fun onOurServicesClicked() {
        valmeFenNavigator.openValmeFen(
            url = valmeFenNavigator.contributionsLinks.repairs,
            isExternalUrl = true,
            navigationContext = viewModel.getNavigationContext(),
        )
    }

    /**
     * Guest and registered-user login open the same login/signup flow with no mobile
     * identification; only the navigation context from the view model is passed.
     */
    private fun onGuestLoginButtonClick() {
        repairRouter.showLoginSignup(
            activity = requireActivity(),
            mobileIdentification = null,
            navigationContext = viewModel.getNavigationContext(),
        )
    }

    private fun onRegisteredUserLoginButtonClick() {
        repairRouter.showLoginSignup(
            activity = requireActivity(),
            mobileIdentification = null,
            navigationContext = viewModel.getNavigationContext(),
        )
    }

    /**
     * Contact-us is opened with no source.
     */
    private fun onContactUsFormClicked() {
        contactUsNavigator.navigateToContactUs(source = null)
    }

    /**
     * TAG is the class simple name, usable as a fragment tag or log tag.
     */
    companion object {
        val TAG: String = RepairListBffFragment::class.java.simpleName
    }
}
