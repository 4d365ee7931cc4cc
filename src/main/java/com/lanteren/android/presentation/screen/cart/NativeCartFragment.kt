/*
 * Hosts the cart as a Compose UI built in onCreateView, wiring two view models into
 * NativeCartNavHost and turning its callbacks into activity navigation, chat and contact actions.
 * Which screen opened the cart is stored in the arguments by newInstance as an ordinal and read
 * back lazily as a CartPreviousScreen. The view model's state is watched, and when it holds a pair
 * with a commit action, that action runs on the UI thread. The activity carries the secure flag
 * from onViewCreated until onDestroyView, and activity results are passed on to the chat observer.
 */
package com.lanteren.android.presentation.screen.cart

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.systemBars
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import com.lanteren.android.core.events.LVEventSender
import com.lanteren.android.core.type.SystemIcons
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.presentation.chat.ChatAttachable
import com.lanteren.android.presentation.chat.ChatLifecycleObserver
import com.lanteren.android.presentation.compose.components.compositionlocalprovider.LVCartLocalProvider
import com.lanteren.android.presentation.compose.components.edgeToEdgeFullTransparency
import com.lanteren.android.presentation.extensions.dpToDp
import com.lanteren.android.presentation.lifecycleaware.BottomBarHandling
import com.lanteren.android.presentation.lifecycleaware.SystemBarsHandling
import com.lanteren.android.presentation.link.navigation.ContactUsNavigator
import com.lanteren.android.presentation.link.navigation.ValmeFenNavigator
import com.lanteren.android.presentation.screen.cart.models.CartPreviousScreen
import com.lanteren.android.presentation.screen.main.MainActivity
import com.lanteren.android.presentation.screen.main.models.MainTopLevelDestination
import com.lanteren.android.presentation.screen.reinsurance.ReinsuranceViewModel
import com.lanteren.android.presentation.screen.reinsurance.ReinsuranceViewModelImpl
import com.lanteren.android.presentation.utils.SecurityUtils
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class NativeCartFragment : Hilt_NativeCartFragment() {

    @Inject
    internal lateinit var eventSender: LVEventSender

    @Inject
    internal lateinit var chatLifecycleObserver: ChatLifecycleObserver

    /**
     * Shared by the contact-us navigation and the terms-and-conditions callback, which opens the
     * chat.
     */
    @Inject
    internal lateinit var chatAttachable: ChatAttachable

    @Inject
    internal lateinit var valmeFenNavigator: ValmeFenNavigator

    @Inject
    internal lateinit var contactUsNavigator: ContactUsNavigator

    /**
     * Both view models are scoped to this fragment, so they outlive configuration changes while
     * the fragment remains.
     */
    private val viewModel: NativeCartViewModel by viewModels<NativeCartViewModelImpl>()
    private val reinsuranceViewModel: ReinsuranceViewModel by viewModels<ReinsuranceViewModelImpl>()
    private val previousScreen: CartPreviousScreen by lazy {
        // Arguments are read only on first use. A missing arguments bundle makes requireArguments
        // throw. A missing key falls back to 0, the first entry. An ordinal outside the entries
        // throws.
        CartPreviousScreen.entries[requireArguments().getInt(PREVIOUS_SCREEN, 0)]
    }

    /**
     * Opens MainActivity on the catalog tab. When the cart was not opened from MAIN, the current
     * activity is finished first so it is not kept behind the catalog. Finish only marks the
     * activity to close, so the following startActivity still runs.
     */
    private fun openCatalog() {
        with(requireActivity()) {
            if (previousScreen != CartPreviousScreen.MAIN) {
                finish()
            }
            startActivity(MainActivity.createIntent(requireContext(), MainTopLevelDestination.CATALOG))
        }
    }

    /**
     * Handed to the nav host so each cart screen can choose the status and navigation bar icon
     * styles, applied to the hosting activity.
     */
    private fun setSystemColors(statusBarIcons: SystemIcons, navigationBarIcons: SystemIcons) {
        requireActivity().edgeToEdgeFullTransparency(statusBarIcons, navigationBarIcons)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Both helpers are created on every view creation, before the Compose view exists: the
        // system bars use the default config and the bottom bar is visible with animation.
        SystemBarsHandling(this, SystemBarsHandling.SystemBarsConfig())
        BottomBarHandling(this, BottomBarHandling.BottomBarConfig.VISIBLE_WITH_ANIM)
        return ComposeView(requireContext()).apply {
            // Ties disposal to the view tree lifecycle, which in a fragment follows the view
            // rather than the fragment, so the composition ends with onDestroyView.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                LVCartLocalProvider {
                    LVAppDalteTiaTheme {
                        // Each inset passes through dpToDp and is then truncated by toInt, so a
                        // value of 24.7 would become 24.
                        val (topPadding, bottomPadding) = WindowInsets.systemBars
                            .asPaddingValues()
                            .run { Pair(calculateTopPadding().value.let(::dpToDp).value.toInt(), calculateBottomPadding().value.let(::dpToDp).value.toInt()) }
                        // Lets the contact-us callback read the latest top padding when it runs.
                        // Bottom padding is the value captured when the callback was built.
                        val topPaddingState = rememberUpdatedState(topPadding)
                        // Collected as Compose state so each new value recomposes and can restart
                        // the effect below.
                        val state = viewModel.observeState().collectAsState()
                        LaunchedEffect(state.value) {
                            (state.value as? Pair<*, *>)?.let {
                                // The state value is a pair: the first item is passed as the
                                // payment session id to the commit action in the second item. A
                                // null state commits nothing, and the effect restarts only when
                                // the pair changes.
                                @Suppress("UNCHECKED_CAST")
                                val commit = it.second as? (String?) -> Unit ?: return@let
                                // runOnUiThread runs the commit at once when already on the main
                                // thread and otherwise posts it there.
                                requireActivity().runOnUiThread { commit(it.first as? String) }
                            }
                        }
                        val composeView = this@apply
                        // Each callback maps a UI event to an action outside Compose. The two
                        // launchers differ only in their last argument: 0 for packaging card links
                        // and 1 for gift panel links.
                        NativeCartNavHost(
                            viewModel = viewModel,
                            reinsuranceViewModel = reinsuranceViewModel,
                            previousScreen = previousScreen,
                            openCatalog = ::openCatalog,
                            setSystemColors = ::setSystemColors,
                            onContactUsSelected = { method ->
                                contactUsNavigator.navigate(requireActivity(), method, topPaddingState.value, bottomPadding, chatAttachable)
                            },
                            onAcceptTermsAndConditionsClicked = { chatAttachable.openChat() },
                            onPackagingCardLinkClicked = TelneTixLauncher(this@NativeCartFragment, composeView, 0),
                            onGiftPanelLinkClicked = TelneTixLauncher(this@NativeCartFragment, composeView, 1),
                        )
                    }
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Paired with the clear in onDestroyView, so the flag lasts only as long as this
        // fragment's view.
        SecurityUtils.setSecureFlag(activity)
    }

    override fun onDestroyView() {
        SecurityUtils.clearSecureFlag(activity)
        super.onDestroyView()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Reading an unset lateinit property throws, so the check skips forwarding until the
        // observer has been injected.
        if (this::chatLifecycleObserver.isInitialized) {
            chatLifecycleObserver.onActivityResult(requestCode, resultCode, data)
        }
    }

    companion object {
        val TAG: String = NativeCartFragment::class.java.simpleName
        private const val PREVIOUS_SCREEN = "PREVIOUS_SCREEN"

        /** The cart opened from previousScreen, read back as its ordinal. */
        fun newInstance(previousScreen: CartPreviousScreen) = NativeCartFragment().apply {
            // Only the ordinal is stored, so reordering CartPreviousScreen entries changes which
            // screen an existing saved bundle maps back to.
            arguments = Bundle().apply { putInt(PREVIOUS_SCREEN, previousScreen.ordinal) }
        }
    }
}
