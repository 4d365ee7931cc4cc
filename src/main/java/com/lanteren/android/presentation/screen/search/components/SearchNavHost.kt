/*
 * Hosts a two-destination navigation graph for search with its own controller: the search panel
 * and the product search results. Both destinations share the view models and callbacks given by
 * the caller. These are wrapped in SearchRouteContent and PspRouteContent objects, which are
 * created again whenever the graph builder is rebuilt. Submitting a query on the search route
 * pushes the results route, and finishing the results pops back.
 */
package com.lanteren.android.presentation.screen.search.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.lanteren.android.presentation.link.navigation.ValmeFenNavigator
import com.lanteren.android.presentation.screen.filter.quickaccess.QuickAccessFiltersViewModel
import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuIdUiModel
import com.lanteren.android.presentation.screen.plp.viewmodels.PSPViewModel
import com.lanteren.android.presentation.screen.search.SearchViewModel

@Composable
fun SearchNavHost(
    isSearchVisible: Boolean,
    searchViewModel: SearchViewModel,
    pspViewModel: PSPViewModel,
    quickAccessFiltersViewModel: QuickAccessFiltersViewModel,
    valmeFenNavigator: ValmeFenNavigator,
    openPDP: (SkuIdUiModel) -> Unit,
    onSortByClicked: () -> Unit,
    onMoreBooleansClicked: () -> Unit,
    updateStatusBarIconsColor: () -> Unit,
    onBackClick: () -> Unit
) {

    // The controller is remembered in this composable, so its back stack is separate from any
    // outer navigation and survives recompositions.
    val navController: NavHostController = rememberNavController()

    // Search screen is the start destination, PSP shows the search results
    val builder: NavGraphBuilder.() -> Unit = remember(
        searchViewModel,
        pspViewModel,
        quickAccessFiltersViewModel,
        navController,
        openPDP,
        onBackClick,
        updateStatusBarIconsColor,
        onSortByClicked,
        valmeFenNavigator,
        isSearchVisible,
        onMoreBooleansClicked
    ) {
        {
            // The builder is remembered with every captured input as a key. When any key differs
            // from its previous value, for example isSearchVisible flipping, a new builder with
            // new route content objects is handed to NavHost.
            val searchContent = SearchRouteContent(
                    searchViewModel = searchViewModel,
                    valmeFenNavigator = valmeFenNavigator,
                    isSearchVisible = isSearchVisible,
                    pspViewModel = pspViewModel,
                    navController = navController,
                    onBackClick = onBackClick,
                    openPdp = openPDP
                )
            // The composable block runs with AnimatedContentScope as its receiver, so this is
            // passed on together with the back stack entry.
            composable<SearchRoutes.Search> { entry -> searchContent(this, entry) }
            val pspContent = PspRouteContent(
                    pspViewModel = pspViewModel,
                    quickAccessFiltersViewModel = quickAccessFiltersViewModel,
                    updateStatusBarIconsColor = updateStatusBarIconsColor,
                    navController = navController,
                    onSortByClicked = onSortByClicked,
                    onMoreBooleansClicked = onMoreBooleansClicked
                )
            composable<SearchRoutes.PSP> { entry -> pspContent(this, entry) }
        }
    }
    // The search route is the first entry on this back stack, beneath any results entries pushed
    // later.
    NavHost(
        navController = navController,
        startDestination = SearchRoutes.Search,
        builder = builder
    )
}
