/*
 * Renders the search panel destination. It passes the search view model, navigator and visibility
 * flag to SearchScreenComposable, with three remembered callbacks: submitting a query, dismissing
 * the panel and opening a product from history. The submit callback links the two routes: it feeds
 * the query to the shared PSP view model and then pushes the results route onto the nested
 * controller.
 */
package com.lanteren.android.presentation.screen.search.components

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.lanteren.android.domain.monitoring.search.SearchPanelExitContext
import com.lanteren.android.presentation.link.navigation.ValmeFenNavigator
import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuIdUiModel
import com.lanteren.android.presentation.screen.plp.viewmodels.PSPViewModel
import com.lanteren.android.presentation.screen.search.SearchViewModel

internal class SearchRouteContent(
    private val searchViewModel: SearchViewModel,
    private val valmeFenNavigator: ValmeFenNavigator,
    private val isSearchVisible: Boolean,
    private val pspViewModel: PSPViewModel,
    private val navController: NavHostController,
    private val onBackClick: () -> Unit,
    private val openPdp: (SkuIdUiModel) -> Unit
) {

    @Composable
    operator fun invoke(
        animatedScope: AnimatedContentScope,
        backStackEntryRelation: NavBackStackEntry
    ) {
        // Callbacks are passed positionally, in the order submit, dismiss, history product.
        SearchScreenComposable(
            Modifier.fillMaxSize(),
            searchViewModel,
            valmeFenNavigator,
            isSearchVisible,
            remember(pspViewModel, searchViewModel, navController) {
                { query ->
                    searchViewModel.onSearchSubmitted(query)
                    // The query reaches the results view model before the results route is pushed.
                    pspViewModel.searchQuery(query)
                    navController.navigate(SearchRoutes.PSP)
                }
            },
            remember(searchViewModel, onBackClick) {
                {
                    // The dismissal is reported with the DISMISS context before control returns to
                    // the caller.
                    searchViewModel.onPanelExit(SearchPanelExitContext.DISMISS)
                    onBackClick()
                }
            },
            remember(searchViewModel, openPdp) {
                { product ->
                    searchViewModel.onHistoryProductClicked(product)
                    // Only the product's sku goes to the caller's opener; the whole product goes
                    // to the history-click handler.
                    openPdp(product.sku)
                }
            }
        )
    }
}
