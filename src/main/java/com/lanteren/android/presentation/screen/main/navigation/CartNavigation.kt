/*
 * Registers the cart screen as a navigation destination keyed by the CartRoute object and ties it
 * to the main screen's shared state. When the destination composes, it reads the system bar
 * insets, sets dark status bar icons on the shared MainNavigationState, and hosts the native cart
 * navigation inside the cart composition-local provider. Cart events go to the caller's lambdas,
 * to the navigator for the gift links, and back to MainNavigationState when the cart changes the
 * status bar colour.
 */
package com.lanteren.android.presentation.screen.main.navigation

import android.content.Context
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.systemBars
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.runtime.remember
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import app.feed2.NavTransitionLambda
import app.sydavia.ValmeFenNavigationHandlers
import app.main.NavigateToCatalogAction
import app.ui.callbacks.ContactUsMethodCallback
import com.lanteren.android.core.type.SystemIcons
import com.lanteren.android.presentation.contact.compose.ContactUsMethod
import com.lanteren.android.presentation.compose.components.compositionlocalprovider.LVCartLocalProvider
import com.lanteren.android.presentation.extensions.dpToDp
import com.lanteren.android.presentation.link.navigation.ValmeFenNavigator
import com.lanteren.android.presentation.screen.cart.NativeCartNavHost
import com.lanteren.android.presentation.screen.cart.NativeCartViewModelImpl
import com.lanteren.android.presentation.screen.cart.models.CartPreviousScreen
import com.lanteren.android.presentation.screen.main.MainNavigationState
import com.lanteren.android.presentation.screen.reinsurance.ReinsuranceViewModelImpl

/**
 * Each animation lambda casts the NavTransitionLambda result to the enter or exit type, and a
 * result of any other type makes that cast throw.
 */
fun NavGraphBuilder.cartComposable(
    mainNavigationState: MainNavigationState,
    context: Context,
    valmeFenNavigator: ValmeFenNavigator,
    openCatalog: NavigateToCatalogAction,
    onContactUsSelected: (ContactUsMethod, Int, Int) -> Unit,
    onAcceptTermsAndConditionsClicked: () -> Unit,
) = composable<CartRoute>(
    // pop transitions fall back to the enter/exit ones
    enterTransition = { NavTransitionLambda(11)(this) as EnterTransition },
    exitTransition = { NavTransitionLambda(12)(this) as ExitTransition }
) {
    // Both paddings are read again on every recomposition and are keys of the contact-us callback
    // below, so a change in the insets rebuilds that callback.
    val topPadding = WindowInsets.systemBars.asPaddingValues().calculateTopPadding().dpToDp().toInt()
    val bottomPadding = WindowInsets.systemBars.asPaddingValues().calculateBottomPadding().dpToDp().toInt()

    // This runs on each composition of the destination, before the cart host composes, so the cart
    // starts with dark icons until setSystemColors changes them.
    mainNavigationState.updateStatusBarIconsColor(SystemIcons.DARK)

    LVCartLocalProvider {
        NativeCartNavHost(
            viewModel = hiltViewModel<NativeCartViewModelImpl>(),
            reinsuranceViewModel = hiltViewModel<ReinsuranceViewModelImpl>(),
            previousScreen = CartPreviousScreen.MAIN,
            openCatalog = { openCatalog.invoke() },
            setSystemColors = { statusBar, _ -> mainNavigationState.updateStatusBarIconsColor(statusBar) },
            onContactUsSelected =
                remember(onContactUsSelected, topPadding, bottomPadding) {
                    // Kept by remember, so one callback instance lasts across recompositions until
                    // the handler or either padding changes.
                    ContactUsMethodCallback(onContactUsSelected, topPadding, bottomPadding, 9)
                },
            onAcceptTermsAndConditionsClicked = onAcceptTermsAndConditionsClicked,
            onPackagingCardLinkClicked =
                remember(valmeFenNavigator, context) {
                    // Each link callback builds its own handlers object and is rebuilt only when
                    // the navigator or the context changes.
                    ValmeFenNavigationHandlers(valmeFenNavigator, context).giftWrapping()
                },
            onGiftPanelLinkClicked =
                remember(valmeFenNavigator, context) {
                    ValmeFenNavigationHandlers(valmeFenNavigator, context).giftGuide()
                }
        )
    }
}
