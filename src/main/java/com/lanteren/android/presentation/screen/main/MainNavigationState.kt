package com.lanteren.android.presentation.screen.main

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.runtime.collectAsState
import androidx.navigation.NavDestination
import androidx.navigation.NavDestination.Companion.hasRoute
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavHostController
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.navOptions
import com.lanteren.android.core.type.SystemIcons
import com.lanteren.android.presentation.screen.main.models.MainTopLevelDestination
import com.lanteren.android.presentation.screen.main.navigation.CartRoute
import com.lanteren.android.presentation.screen.main.navigation.CatalogRoute
import com.lanteren.android.presentation.screen.main.navigation.FeedRoute
import com.lanteren.android.presentation.screen.main.navigation.MyLvRoute
import com.lanteren.android.presentation.screen.main.navigation.ServiceRoute
import com.lanteren.android.presentation.screen.main.navigation.WishlistRoute

/**
 * Holds the tab list for this configuration: cart only in e-commerce builds, and exactly one of
 * MyLv or Wishlist depending on the wishlist flag.
 */
@Stable
class MainNavigationState(
    internal val navController: NavHostController,
    private val isECommerce: Boolean,
    private val isTabBarWishlistEnabled: Boolean,
    private val updateSystemBarIcons: (SystemIcons) -> Unit
) {

    // Private properties
    private val mainTopLevelDestinations = MainTopLevelDestination.entries.filterNot { !isECommerce && it.route == CartRoute::class }
        .filterNot { isTabBarWishlistEnabled && (it.route == MyLvRoute::class) }
        .filterNot { !isTabBarWishlistEnabled && (it.route == WishlistRoute::class) }
    private var previousSelectedItem: MainTopLevelDestination? =
        mainTopLevelDestinations.find { it.isPreviousSelected.value }
    /**
     * Searches all entries, not only the enabled tabs, so a hidden tab's route still resolves.
     * Read from the controller each time, so it is not recomposition-aware; composables use
     * getCurrentTopLevelDestinationComposable.
     */
    private val currentTopLevelDestination: MainTopLevelDestination?
        get() = MainTopLevelDestination.entries.find {
            navController.currentDestination?.hasRoute(it.route) == true
        }

    /**
     * UI logic for navigating to a top level destination in the app. Top level destinations have
     * only one copy of the destination on the back stack, and save state when you navigate away
     * from it.
     *
     * @param destination: The destination the app needs to navigate to.
     * @param catalogRoute: The catalog route to open when navigating to the catalog.
     */
    fun navigateToMainTopLevelDestination(
        destination: MainTopLevelDestination,
        catalogRoute: CatalogRoute? = null
    ) {
        // Re-selecting the current tab is a no-op, except for the catalog, which is navigated
        // again so a different catalogRoute can replace the shown one.
        if (destination == currentTopLevelDestination && destination != MainTopLevelDestination.CATALOG) return

        // Popping to the graph start with saveState and launchSingleTop keeps one copy of each tab
        // on the back stack and restores its saved state when revisited; a given catalogRoute is
        // opened as it is instead.
        val topLevelNavOptions = navOptions {
            popUpTo(navController.graph.findStartDestination().id) {
                saveState = true
            }

            launchSingleTop = true
            restoreState = catalogRoute == null
        }

        // Reset the animation flag of every top level destination
        mainTopLevelDestinations.forEach { topLevel -> topLevel.hasShownAnimation = false }

        // The tab being left becomes the "previous" one and the older previous tab is cleared, so
        // at most one tab carries the flag. This must run before navigate(), while
        // currentTopLevelDestination still reflects the tab being left.
        previousSelectedItem?.isPreviousSelected?.value = false
        currentTopLevelDestination?.isPreviousSelected?.value = true
        previousSelectedItem = currentTopLevelDestination

        when (destination) {
            MainTopLevelDestination.FEED -> navController.navigate(
                FeedRoute,
                navOptions = topLevelNavOptions
            )

            MainTopLevelDestination.CATALOG -> navController.navigate(
                catalogRoute ?: CatalogRoute(),
                navOptions = topLevelNavOptions
            )

            MainTopLevelDestination.SERVICES -> navController.navigate(
                ServiceRoute,
                navOptions = topLevelNavOptions
            )

            MainTopLevelDestination.MY_LV -> navController.navigate(
                route = MyLvRoute,
                navOptions = topLevelNavOptions
            )

            MainTopLevelDestination.WISHLIST -> navController.navigate(
                route = WishlistRoute,
                navOptions = topLevelNavOptions
            )

            MainTopLevelDestination.CART -> navController.navigate(
                CartRoute,
                navOptions = topLevelNavOptions
            )
        }
    }

    /**
     * Starts as null until the back stack flow emits, so callers must handle a missing
     * destination.
     */
    @Composable
    fun getCurrentDestination(): NavDestination? =
        navController.currentBackStackEntryFlow.collectAsState(initial = null).value?.destination

    @Composable
    private fun getCurrentTopLevelDestinationComposable(): MainTopLevelDestination? =
        MainTopLevelDestination.entries.find {
            getCurrentDestination()?.hasRoute(it.route) == true
        }

    fun getMainTopLevelDestinations() = mainTopLevelDestinations

    fun getNavController() = navController

    /**
     * Screens outside the top-level tabs keep the nav bar shown by default.
     */
    @Composable
    fun isNavBarVisible(): Boolean = getCurrentTopLevelDestinationComposable()?.showNavBar?.value ?: true

    @Composable
    fun isSupportingSearchBar(): Boolean = getCurrentTopLevelDestinationComposable()?.showSearchBar ?: false

    fun updateNavBarVisibility(isVisible: Boolean) {
        currentTopLevelDestination?.showNavBar?.value = isVisible
    }

    fun updateCartCountValue(cartCount: Int) {
        // Does nothing when the cart tab is filtered out.
        mainTopLevelDestinations.find { it.route == CartRoute::class }?.badgeCount?.value = cartCount
    }

    fun updateStatusBarIconsColor(systemIcons: SystemIcons) {
        updateSystemBarIcons(systemIcons)
    }

    companion object {
        /**
         * The top-level tab options, as navigateToMainTopLevelDestination builds them: pop to the
         * graph start saving state, single top.
         */
        internal fun configureNavOptions(state: MainNavigationState, builder: NavOptionsBuilder) {
            builder.popUpTo(state.navController.graph.findStartDestination().id) {
                saveState = true
            }
            builder.launchSingleTop = true
        }
    }
}
