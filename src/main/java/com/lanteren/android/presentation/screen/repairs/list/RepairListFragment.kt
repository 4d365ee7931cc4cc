/*
 * Shows the repair list as a Compose screen backed by a view model shared with the host activity.
 * onCreate listens for app refresh events while the fragment is resumed and clears the view
 * model's loading flag. onCreateView applies system bar and bottom bar settings, then builds a
 * ComposeView whose list callbacks first send tracking events to the view model and then navigate
 * through the injected routers and navigators. Inset heights measured during composition are
 * handed to the contact-us navigator when a contact method is chosen.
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
import androidx.fragment.app.activityViewModels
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
import com.lanteren.android.presentation.screen.repairs.RepairRouter
import com.lanteren.android.presentation.screen.repairs.RepairViewModel
import com.lanteren.android.presentation.screen.repairs.RepairViewModelImpl
import com.lanteren.android.presentation.screen.repairs.list.components.RepairListComposable
import com.lanteren.android.presentation.screen.services.ServicesDestinations
import com.lanteren.android.presentation.screen.services.toIntent
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterIsInstance

@AndroidEntryPoint
class RepairListFragment : Hilt_RepairListFragment(), ChatHostActivity {

    @Inject internal lateinit var repairRouter: RepairRouter
    @Inject internal lateinit var eventSender: LVEventSender
    @Inject internal lateinit var valmeFenNavigator: ValmeFenNavigator
    @Inject internal lateinit var contactUsNavigator: ContactUsNavigator

    /**
     * Passed to the contact-us navigator together with the measured bar heights when a contact
     * method is chosen.
     */
    @Inject internal lateinit var chatAttachable: ChatAttachable

    /**
     * Scoped to the activity, so this fragment shares one RepairViewModelImpl instance with the
     * activity and any other fragment in it, and that state survives this fragment's view being
     * destroyed.
     */
    private val viewModel: RepairViewModel by activityViewModels<RepairViewModelImpl>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Collection is tied to the fragment lifecycle rather than the view lifecycle, so it is
        // set up once per fragment instance, not once per view.
        lifecycleScope.launch {
            // Collection starts each time the fragment reaches RESUMED and is cancelled when it
            // drops below, so refresh events emitted while the fragment is paused are not
            // collected here.
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                eventSender
                    .events
                    .filterIsInstance<AppEvent.RefreshRepairsEvent>()
                    .collectLatest {
                        // Every refresh event only turns loading off; nothing in this fragment
                        // reloads the list.
                        viewModel.setLoading(false)
                    }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Both handlers are built with this fragment before the view exists and receive a config:
        // dark navigation bar icons, and the bottom bar set to GONE_NO_ANIM.
        SystemBarsHandling(this, SystemBarsHandling.SystemBarsConfig(navigationBarIcons = SystemIcons.DARK))
        BottomBarHandling(this, BottomBarHandling.BottomBarConfig.GONE_NO_ANIM)

        return ComposeView(requireContext()).apply {
            // Ties disposal of the composition to the fragment's view lifecycle, so the
            // composition ends when the view is destroyed, for example on the back stack, instead
            // of when the fragment itself is destroyed.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                LVAppDalteTiaTheme {
                    // The top system bar inset is read as a Dp float, passed through dpToDp and
                    // read back as a Float; it is truncated with toInt() only when contact-us is
                    // opened, so 24.7 becomes 24.
                    val statusBarHeight = WindowInsets.systemBars.asPaddingValues().calculateTopPadding().value.let(::dpToDp).value
                    // Same conversion for the bottom inset, which is passed to the contact-us
                    // navigator as the navigation bar height.
                    val navBarHeight = WindowInsets.systemBars.asPaddingValues().calculateBottomPadding().value.let(::dpToDp).value

                    LVDistantCareLocalProvider {
                        // Callbacks read viewModel.viewState.value at click time, not at
                        // composition time, so they act on the latest config. The tutorial link
                        // and the care promotion do nothing when their URL or key is null, and the
                        // promotion also does nothing when toIntent returns null. Repair details
                        // open through RepairActivity with the redirection key and the raw repair
                        // id. Address confirmation and back navigation send no tracking event. The
                        // other actions send their tracking event before navigating.
                        RepairListComposable(
                            viewModel = viewModel,
                            onTutorialLinkClicked = {
                                viewModel.trackDistantRepair(DistantRepairTrackingUiModel.RepairListHowToCreateClickedEvent)
                                viewModel.viewState.value.cyleTraConfig.processPageUrl?.let { requireActivity().openUrl(it) }
                            },
                            onRepairCreationClicked = {
                                viewModel.trackDistantRepair(DistantRepairTrackingUiModel.RepairListInitiateClickedEvent)
                                repairRouter.showDistantRepairForm(requireActivity())
                            },
                            onBackPressed = this@RepairListFragment::navigateBackOrFinish,
                            onRepairClick = { repair ->
                                startActivity(RepairActivity.createIntent(requireContext(), "REDIRECTION_REPAIR_DETAIL", repair.id.value))
                            },
                            onTrackMyShipmentClick = { trackingUrl ->
                                viewModel.trackDistantRepair(DistantRepairTrackingUiModel.RepairListTrackShipmentClickedEvent)
                                RepairRouter.openTrackingUrl(requireActivity(), trackingUrl)
                            },
                            onShowAssessmentClick = { repairId ->
                                viewModel.trackDistantRepair(DistantRepairTrackingUiModel.RepairListAcceptEstimateClickedEvent)
                                RepairRouter.showDistantRepairAssessment(requireActivity(), repairId.value)
                            },
                            onConfirmAddressClick = { repairId ->
                                repairRouter.showConfirmAddress(requireActivity(), repairId.value)
                            },
                            onDiscoverCareServicePromotionClick = {
                                viewModel.viewState.value.cyleTraConfig.careServicePromotionKey?.let { articleKey ->
                                    ServicesDestinations.ToTelneTixPage(articleKey).toIntent(requireContext())?.let(::startActivity)
                                }
                            },
                            onContactUsSelected = { method ->
                                contactUsNavigator.navigate(
                                    requireActivity(),
                                    method,
                                    statusBarHeight.toInt(),
                                    navBarHeight.toInt(),
                                    chatAttachable,
                                )
                            },
                        )
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Holds the class's simple name, "RepairListFragment", for callers that need a string tag
         * for this fragment.
         */
        val TAG: String = RepairListFragment::class.java.simpleName
    }
}
