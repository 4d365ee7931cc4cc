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
    // Read inside the effect, so the effect sees the current owner instead of the one captured at
    // first composition.
    val lifecycleOwnerState = rememberUpdatedState(lifecycleOwner)
    val context = LocalContext.current

    val navController: NavHostController = rememberNavController()
    val fromMain: Boolean = previousScreen == CartPreviousScreen.MAIN

    val event by viewModel.observeState().collectAsState()

    // Runs the latest event on the UI thread of the hosting activity
    LaunchedEffect(event) {
        event?.let {
            // Keyed on the event value, so an event equal to the previous one does not run again.
            // If no activity can be found from the context, the event is dropped.
            findActivity(context)?.runOnUiThread { it.second() }
        }
    }

    // Goes back to the previous destination after each successful result
    LaunchedEffect(Unit) {
        viewModel.observeCartItems().collect {
            // Pops only when a previous entry exists, so the Cart start destination is never
            // removed and the host never ends up empty. Each successful emission pops one level.
            if (it.isSuccess && navController.currentBackStackEntry != null && navController.previousBackStackEntry != null) {
                navController.popBackStack()
            }
        }
    }

    // Created once with no keys, so the observer keeps the context from the first composition.
    val rememberLifecycleObserver = remember {
        LifecycleEventObserver { _, lifecycleEvent ->
            when (lifecycleEvent) {
                // Resize lets the layout shrink above the keyboard while the cart is shown, and
                // ON_DESTROY puts pan back for the rest of the activity.
                Lifecycle.Event.ON_CREATE ->
                    findActivity(context)?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                Lifecycle.Event.ON_DESTROY ->
                    findActivity(context)?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
                else -> Unit
            }
        }
    }
    // Adding the observer to a lifecycle that is already started replays ON_CREATE, so the resize
    // mode applies even when this runs after creation. A new owner moves the observer from the old
    // lifecycle to the new one.
    DisposableEffect(key1 = lifecycleOwnerState.value) {
        val lifecycle = lifecycleOwnerState.value.lifecycle
        lifecycle.addObserver(rememberLifecycleObserver)
        onDispose {
            lifecycle.removeObserver(rememberLifecycleObserver)
        }
    }

    NavHost(navController = navController, startDestination = NativeCartRoute.Cart, enterTransition = { fadeIn() }, exitTransition = { fadeOut() }, popEnterTransition = { fadeIn() }, popExitTransition = { fadeOut() }) {
        composable<NativeCartRoute.Cart> {
            LaunchedEffect(Unit) {
                // Runs each time this destination enters composition, including on return from a
                // sub-screen, so the cart colors come back after sub-screens switch the navigation
                // bar to DARK. Colors are left alone when arriving from MAIN.
                if (!fromMain) {
                    setSystemColors(SystemIcons.DARK, SystemIcons.LIGHT)
                }
            }

            NativeCartComposable(
                viewModel,
                reinsuranceViewModel,
                previousScreen,
                remember(navController, context) {
                    { handleNativeCartNavigateToDetail(navController, context) }
                },
                remember(viewModel, openCatalog) {
                    { handleNativeCartNavigateToCatalog(viewModel, openCatalog) }
                },
                remember(viewModel, navController) {
                    { url -> handleNativeCartNavigateToReinsurance(viewModel, navController, url) }
                },
                remember(navController) {
                    { navigateToNativeContactUs(navController) }
                },
                remember(viewModel, navController) {
                    { handleNativeCartNavigateToPerfumeSamples(viewModel, navController) }
                },
                remember(context) { makeOpenBrowserAction(context) },
                onContactUsSelected,
                remember(viewModel, onAcceptTermsAndConditionsClicked) {
                    {
                        // The view model records acceptance before the caller is notified.
                        viewModel.acceptTermsAndConditions()
                        onAcceptTermsAndConditionsClicked()
                    }
                },
                remember(viewModel, onPackagingCardLinkClicked) {
                    { url -> handleNativeCartPackagingCardLinkClicked(viewModel, url, onPackagingCardLinkClicked) }
                }
            )
        }

        composable<NativeCartRoute.PerfumeSamples> {
            LaunchedEffect(Unit) {
                if (!fromMain) {
                    setSystemColors(SystemIcons.DARK, SystemIcons.DARK)
                }
            }

            PerfumeSamplesComposable(viewModel = viewModel, isFullScreen = fromMain, onBackPressed = { navController.popBackStack() })
        }

        composable<NativeCartRoute.GiftOption> {
            LaunchedEffect(Unit) {
                if (!fromMain) {
                    setSystemColors(SystemIcons.DARK, SystemIcons.DARK)
                }
            }

            val cartState by viewModel.viewState.collectAsState()
            // Inside a destination this is scoped to its back stack entry, so the gift message
            // state is cleared once the destination is popped.
            val giftMessageViewModel: GiftMessageViewModel = hiltViewModel<GiftMessageViewModelImpl>()

            GiftOptionComposable(
                viewModel = giftMessageViewModel,
                fromCart = fromMain,
                cartInFetching = cartState.isCartLoading,
                imageGiftPage = cartState.cartContribution?.gifting?.imageGiftPage,
                articleResolver = cartState.cartContribution?.gifting?.article,
                navigateBackClicked = navController::popBackStack,
                sendGiftMessageMessage = remember(viewModel) { { viewModel.sendGiftMessageScreenEvent(it) } },
                onGiftPanelLinkClicked = onGiftPanelLinkClicked,
            )
        }

        composable<NativeCartRoute.Packaging> {
            LaunchedEffect(Unit) {
                if (!fromMain) {
                    setSystemColors(SystemIcons.DARK, SystemIcons.DARK)
                }
            }

            PackagingComposable(fromCart = fromMain, navigateBackClicked = navController::popBackStack, reinsuranceViewModel = reinsuranceViewModel)
        }
    }
}
