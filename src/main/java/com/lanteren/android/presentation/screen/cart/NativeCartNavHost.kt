/*
 * Hosts the native cart flow as a Compose navigation graph that starts on the cart and fades
 * between it and the perfume samples, gift message and packaging screens. The same
 * NativeCartViewModel and ReinsuranceViewModel are passed to each screen, so a choice made on a
 * sub-screen lands in the state the cart reads. Two effects listen to the view model: one runs
 * action pairs from its state on the activity's UI thread, and the other pops back when its events
 * flow emits true. A lifecycle observer sets the window's soft input mode to resize on create and
 * back to pan on destroy. Every destination sets the system bar icon colors unless the cart was
 * opened from the main screen.
 */
package com.lanteren.android.presentation.screen.cart

import android.view.WindowManager
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.lanteren.android.core.type.SystemIcons
import com.lanteren.android.presentation.contact.compose.ContactUsMethod
import com.lanteren.android.presentation.extensions.findActivity
import com.lanteren.android.presentation.extensions.openUrl
import androidx.navigation.toRoute
import com.lanteren.foundation.model.domain.model.cart.GiftOption
import com.lanteren.android.presentation.screen.cart.components.NativeCartComposable
import com.lanteren.android.presentation.screen.cart.components.giftmessage.GiftMessageViewModel
import com.lanteren.android.presentation.screen.cart.components.giftmessage.GiftMessageViewModelImpl
import com.lanteren.android.presentation.screen.cart.components.giftmessage.GiftOptionComposable
import com.lanteren.android.presentation.screen.cart.components.packaging.PackagingComposable
import com.lanteren.android.presentation.screen.cart.components.samples.PerfumeSamplesComposable
import com.lanteren.android.presentation.screen.cart.models.CartPreviousScreen
import com.lanteren.android.presentation.screen.reinsurance.ReinsuranceViewModel

@Composable
fun NativeCartNavHost(
    viewModel: NativeCartViewModel,
    reinsuranceViewModel: ReinsuranceViewModel,
    previousScreen: CartPreviousScreen,
    openCatalog: () -> Unit,
    setSystemColors: (statusBar: SystemIcons, navigationBar: SystemIcons) -> Unit,
    onContactUsSelected: (ContactUsMethod) -> Unit,
    onAcceptTermsAndConditionsClicked: () -> Unit,
    onPackagingCardLinkClicked: (String) -> Unit,
    onGiftPanelLinkClicked: (String) -> Unit
) {
    val lifecycleOwner = LocalLifecycleOwner.current
    val lifecycleOwnerState = rememberUpdatedState(lifecycleOwner)
    val context = LocalContext.current

    val navController: NavHostController = rememberNavController()
    // This one flag decides whether destinations leave the system bar colors alone and whether the
    // samples and packaging screens render full screen.
    val fromMain: Boolean = previousScreen == CartPreviousScreen.MAIN

    val event by viewModel.observeState().collectAsState()

    // Runs the latest event (a pair whose second item is the action) on the UI thread of the
    // hosting activity
    LaunchedEffect(event) {
        (event as? Pair<*, *>)?.let {
            // The cast is unchecked because of type erasure. A second item that is not a function,
            // or a missing activity, skips the action without error.
            @Suppress("UNCHECKED_CAST")
            (it.second as? () -> Unit)?.let { action -> context.findActivity()?.runOnUiThread { action() } }
        }
    }

    // Goes back to the previous destination once the chosen samples are applied
    LaunchedEffect(Unit) {
        // Keyed on Unit, this collection starts once and lasts as long as the host stays composed.
        viewModel.events.collect {
            // The pop happens only when an entry sits below the current one. A true emission while
            // only the cart is on the stack therefore cannot pop the start destination and leave
            // the host empty.
            if (it && navController.currentBackStackEntry != null && navController.previousBackStackEntry != null) {
                navController.popBackStack()
            }
        }
    }

    // Remembering one observer means the add and remove calls below act on the same instance.
    val rememberLifecycleObserver = remember {
        LifecycleEventObserver { _, lifecycleEvent ->
            when (lifecycleEvent) {
                Lifecycle.Event.ON_CREATE ->
                    context.findActivity()?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                Lifecycle.Event.ON_DESTROY ->
                    context.findActivity()?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
                else -> Unit
            }
        }
    }
    // Keyed on the lifecycle owner, so a new owner moves the observer from the old lifecycle to
    // the new one. Adding an observer to a lifecycle that is already created replays ON_CREATE, so
    // resize mode is still applied when the host joins late.
    DisposableEffect(key1 = lifecycleOwnerState.value) {
        val lifecycle = lifecycleOwnerState.value.lifecycle
        lifecycle.addObserver(rememberLifecycleObserver)
        onDispose {
            lifecycle.removeObserver(rememberLifecycleObserver)
        }
    }

    // The same fade is used for entering, leaving and popping, so moving forward and going back
    // look alike.
    NavHost(navController = navController, startDestination = NativeCartRoute.Cart, enterTransition = { fadeIn() }, exitTransition = { fadeOut() }, popEnterTransition = { fadeIn() }, popExitTransition = { fadeOut() }) {
        composable<NativeCartRoute.Cart> {
            LaunchedEffect(Unit) {
                if (!fromMain) {
                    // The cart gets dark status bar icons and light navigation bar icons, while
                    // every sub-screen below uses dark for both. Each destination reruns its
                    // effect when it re-enters composition, so returning to the cart applies its
                    // colors again.
                    setSystemColors(SystemIcons.DARK, SystemIcons.LIGHT)
                }
            }

            NativeCartComposable(
                viewModel = viewModel,
                reinsuranceViewModel = reinsuranceViewModel,
                previousScreen = previousScreen,
                onBackPressed = { context.findActivity()?.onBackPressedDispatcher?.onBackPressed() },
                openCatalog = openCatalog,
                onGiftMessageClicked = { option ->
                    navController.navigate(
                        NativeCartRoute.GiftMessage(
                            draftText = (option as? GiftOption.Message)?.message.orEmpty(),
                            isBlank = option is GiftOption.Blank,
                        )
                    )
                },
                onPackagingClicked = { navController.navigate(NativeCartRoute.Packaging) },
                onSamplesClicked = { navController.navigate(NativeCartRoute.PerfumeSamples) },
                onUrlClicked = { url -> context.findActivity()?.openUrl(url) },
                onContactUsSelected = onContactUsSelected,
                onAcceptTermsAndConditionsClicked = remember(viewModel, onAcceptTermsAndConditionsClicked) {
                    {
                        // The view model records the acceptance before the caller's callback runs.
                        // The remember call keeps one lambda until either key changes.
                        viewModel.acceptTermsAndConditions()
                        onAcceptTermsAndConditionsClicked()
                    }
                },
                onPackagingCardLinkClicked = { url -> url?.let(onPackagingCardLinkClicked) },
            )
        }

        composable<NativeCartRoute.PerfumeSamples> {
            LaunchedEffect(Unit) {
                if (!fromMain) {
                    setSystemColors(SystemIcons.DARK, SystemIcons.DARK)
                }
            }

            // The samples screen shares the cart view model, so a selection made here reaches the
            // cart state directly.
            PerfumeSamplesComposable(viewModel = viewModel, isFullScreen = fromMain, onBackPressed = { navController.popBackStack() })
        }

        composable<NativeCartRoute.GiftMessage> {
            LaunchedEffect(Unit) {
                if (!fromMain) {
                    setSystemColors(SystemIcons.DARK, SystemIcons.DARK)
                }
            }

            // toRoute rebuilds the typed route from the entry's arguments. A Message option with
            // text "Hi" arrives as draftText "Hi" with isBlank false, and the editor shows "Hi". A
            // Blank option arrives as an empty draftText with isBlank true, so text becomes null.
            val route = it.toRoute<NativeCartRoute.GiftMessage>()
            // Editing stays disabled while the cart reports it is loading, so a validated option
            // is not sent while the cart is still loading.
            val cartState by viewModel.viewState.collectAsState()
            // hiltViewModel scopes this view model to the back stack entry, so a new one is
            // created each time the gift message screen is opened again.
            val giftMessageViewModel: GiftMessageViewModel = hiltViewModel<GiftMessageViewModelImpl>()

            // The draft opens on the message the cart already holds; editing waits for the cart.
            GiftOptionComposable(
                viewModel = giftMessageViewModel,
                isEnabled = !cartState.isCartLoading,
                isReadOnly = false,
                text = route.draftText.takeUnless { route.isBlank },
                placeholder = null,
                onBackPressed = { navController.popBackStack() },
                onGiftOptionValidated = { option -> viewModel.selectGiftOption(option) },
                onGiftPanelLinkClicked = onGiftPanelLinkClicked,
            )
        }

        composable<NativeCartRoute.Packaging> {
            LaunchedEffect(Unit) {
                if (!fromMain) {
                    setSystemColors(SystemIcons.DARK, SystemIcons.DARK)
                }
            }

            // Packaging receives only the reinsurance view model, and going back pops to the cart.
            PackagingComposable(fullScreen = fromMain, onBackPressed = { navController.popBackStack() }, reinsuranceViewModel = reinsuranceViewModel)
        }
    }
}
