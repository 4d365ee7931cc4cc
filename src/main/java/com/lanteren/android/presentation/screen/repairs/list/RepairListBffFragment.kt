/*
 * Shows the repair list in a Compose view hosted by this fragment and turns each click in that
 * list into tracking events and navigation. The view model supplies the screen state and records
 * tracking events. The injected router and navigators open the other screens. While the fragment
 * is resumed, refresh events from the shared event sender make the view model call onRetry. Click
 * handlers that depend on the distant repairs config read the view model's current viewState value
 * at the moment of the click, so they always use the latest loaded config.
 */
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
import com.lanteren.android.presentation.extensions.openUrl
import com.lanteren.android.presentation.lifecycleaware.BottomBarHandling
import com.lanteren.android.presentation.lifecycleaware.SystemBarsHandling
import com.lanteren.android.presentation.link.navigation.ContactUsNavigator
import com.lanteren.android.presentation.link.navigation.ValmeFenNavigator
import com.lanteren.android.presentation.screen.cyletra.tracking.DistantRepairTrackingUiModel
import com.lanteren.android.presentation.screen.repairs.RepairActivity
import com.lanteren.android.presentation.screen.repairs.RepairBffViewModel
import com.lanteren.android.presentation.screen.repairs.RepairBffViewModelImpl
import com.lanteren.android.presentation.screen.repairs.RepairRouter
import com.lanteren.android.presentation.screen.repairs.list.components.RepairListBffComposable
import com.lanteren.android.presentation.screen.services.ServicesDestinations
import com.lanteren.android.presentation.screen.services.toIntent
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.launch

@AndroidEntryPoint
class RepairListBffFragment : Hilt_RepairListBffFragment(), ChatHostActivity {
    /**
     * The implementation class is created and scoped to this fragment, but the rest of the
     * fragment only sees the RepairBffViewModel interface.
     */
    private val viewModel: RepairBffViewModel by viewModels<RepairBffViewModelImpl>()

    /**
     * Hilt fills these lateinit fields by injection, so reading them before injection has run
     * throws an uninitialized property exception.
     */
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
            // Collection starts each time the fragment reaches RESUMED and is cancelled when it
            // drops below that state, so this block only handles refresh events while the screen
            // is in the foreground.
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                // collectLatest cancels handling of a previous refresh event when a new one
                // arrives; each event reloads the list, which shows loading until it is back.
                eventSender.events.filterIsInstance<AppEvent.RefreshRepairsEvent>().collectLatest {
                    viewModel.onRetry()
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Both bar configurations are applied in onCreateView, so they are set up again every time
        // the fragment's view is recreated.
        SystemBarsHandling(this, SystemBarsHandling.SystemBarsConfig(statusBarIcons = SystemIcons.DARK))
        BottomBarHandling(this, BottomBarHandling.BottomBarConfig.GONE_NO_ANIM)
        return ComposeView(requireContext()).apply {
            // The composition is disposed with the fragment's view tree lifecycle rather than the
            // fragment itself, so a view torn down on the back stack does not keep its composition
            // alive.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)

            setContent {
                LVAppDalteTiaTheme {
                    // The inset values are read during composition and passed to the contact-us
                    // navigation. There, toInt truncates them, so a top inset of 24.7 becomes 24.
                    val topPaddingInDp = WindowInsets.systemBars.asPaddingValues().calculateTopPadding().value.let(::dpToDp).value
                    val bottomPaddingInDp = WindowInsets.systemBars.asPaddingValues().calculateBottomPadding().value.let(::dpToDp).value
                    LVDistantCareLocalProvider {
                        // The shipment-tracking and estimate callbacks record their tracking event
                        // before navigating, while the address confirmation callback navigates
                        // without recording one.
                        RepairListBffComposable(
                            viewModel = viewModel,
                            onTutorialLinkClicked = { onTutorialLinkClicked() },
                            onRepairCreationClicked = { onRepairCreationClicked() },
                            onBackPressed = this@RepairListBffFragment::navigateBackOrFinish,
                            onRepairClick = { onRepairClicked(repairId = it.id.value) },
                            onTrackMyShipmentClick = { trackingUrl ->
                                viewModel.onTrackingUpdated(DistantRepairTrackingUiModel.RepairListTrackShipmentClickedEvent)
                                RepairRouter.openTrackingUrl(requireActivity(), trackingUrl)
                            },
                            onShowAssessmentClick = {
                                viewModel.onTrackingUpdated(DistantRepairTrackingUiModel.RepairListAcceptEstimateClickedEvent)
                                onAcceptEstimateClicked(repairId = it.value)
                            },
                            onConfirmAddressClick = {
                                onConfirmAddressClicked(repairId = it.value)
                            },
                            onDiscoverCareServicePromotionClick = { onDiscoverCareServicePromotionClicked() },
                            onContactUsSelected = { method ->
                                contactUsNavigator.navigate(
                                    requireActivity(),
                                    method,
                                    topPaddingInDp.toInt(),
                                    bottomPaddingInDp.toInt(),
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
     * Confirming the address of a repair opens address confirmation for that repair id.
     */
    private fun onConfirmAddressClicked(repairId: String) {
        // This handler uses the injected router instance, while the assessment handler below calls
        // a function on the RepairRouter type itself.
        repairRouter.showConfirmAddress(requireActivity(), repairId)
    }

    private fun onAcceptEstimateClicked(repairId: String) {
        RepairRouter.showDistantRepairAssessment(requireActivity(), repairId)
    }

    private fun onRepairClicked(repairId: String) {
        // The detail screen is opened through RepairActivity, with a fixed redirection string and
        // the clicked repair's id.
        startActivity(RepairActivity.createIntent(requireContext(), "REDIRECTION_REPAIR_DETAIL", repairId))
    }

    private fun onRepairCreationClicked() {
        // The tracking event is recorded first, so the click is counted even if opening the form
        // fails.
        viewModel.onTrackingUpdated(DistantRepairTrackingUiModel.RepairListInitiateClickedEvent)
        repairRouter.showDistantRepairForm(requireActivity())
    }

    /**
     * The "how it works" page comes from the distant repairs config; without one nothing opens.
     */
    private fun onTutorialLinkClicked() {
        viewModel.onTrackingUpdated(DistantRepairTrackingUiModel.RepairListHowToCreateClickedEvent)
        // The tracking event is recorded even when processPageUrl is null and nothing opens.
        viewModel.viewState.value.cyleTraConfig.processPageUrl?.let { requireActivity().openUrl(it) }
    }

    /**
     * The promotion card opens the article named in the distant repairs config.
     */
    private fun onDiscoverCareServicePromotionClicked() {
        // No activity starts if the promotion key is null or if toIntent returns null. Unlike the
        // other promotion-style clicks, this one records no tracking event.
        viewModel.viewState.value.cyleTraConfig.careServicePromotionKey?.let { articleKey ->
            ServicesDestinations.ToTelneTixPage(articleKey).toIntent(requireContext())?.let(::startActivity)
        }
    }

    companion object {
        /**
         * This holds the simple class name, that is "RepairListBffFragment", computed once when
         * the companion is initialised.
         */
        val TAG: String = RepairListBffFragment::class.java.simpleName
    }
}
