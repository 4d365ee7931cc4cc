/*
 * Holds a composable lambda that draws MainNavBar with a freshly remembered nav controller, the
 * bar shown, feed graph re-init off, a quick-access filter state that handles the nav bar, the
 * promotional banner on, and every callback a no-op.
 */
package com.lanteren.android.presentation.screen.main.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.compose.rememberNavController

import com.lanteren.android.presentation.screen.filter.quickaccess.models.QuickAccessFiltersViewState
import com.lanteren.android.presentation.screen.main.MainNavigationState

val mainNavBarLambda: @Composable () -> Unit = {
    val navHostController = rememberNavController()
    MainNavBar(
        mainNavigationState = remember(navHostController) {
            // Keying remember on the controller keeps one MainNavigationState across
            // recompositions and builds a new one only when rememberNavController yields a
            // different controller; the trailing empty lambda fills its last constructor
            // parameter.
            MainNavigationState(
                navHostController = navHostController,
                shouldShowNavBar = true,
                shouldReInitFeedGraph = false,
            ) {}
        },
        quickAccessFiltersViewState = QuickAccessFiltersViewState(
            shouldHandleNavBar = true,
        ),
        onBannerDismiss = {},
        showPromotionalBanner = true,
        onPromotionalBanner = { _, _ -> },
        onBannerClick = {},
        onAddToCartPrepayOpen = {},
        onAddToCartPrepayClick = {},
        onAddToCartPrepayDismiss = {},
    )
}
