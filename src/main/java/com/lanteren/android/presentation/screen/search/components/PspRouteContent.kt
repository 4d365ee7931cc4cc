/*
 * Renders the search-results destination of the nested search graph. It hands the shared PSP and
 * quick-access filter view models to PSPComposable in search style, together with four callbacks.
 * Each callback is wrapped in remember, keyed on the dependencies it captures, so it keeps one
 * identity across recompositions until one of those dependencies changes.
 */
package com.lanteren.android.presentation.screen.search.components

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.lanteren.android.presentation.screen.filter.quickaccess.FiltersDropDownType
import com.lanteren.android.presentation.screen.filter.quickaccess.QuickAccessFiltersViewModel
import com.lanteren.android.presentation.screen.plp.components.composables.PSPComposable
import com.lanteren.android.presentation.screen.plp.components.screens.PSPStyle
import com.lanteren.android.presentation.screen.plp.viewmodels.PSPViewModel

/**
 * Holds its dependencies for one build of the graph, so the destination lambda only supplies the
 * scope and back stack entry when it invokes this.
 */
internal class PspRouteContent(
    private val pspViewModel: PSPViewModel,
    private val quickAccessFiltersViewModel: QuickAccessFiltersViewModel,
    private val updateStatusBarIconsColor: () -> Unit,
    private val navController: NavHostController,
    private val onSortByClicked: () -> Unit,
    private val onMoreBooleansClicked: () -> Unit
) {

    @Composable
    operator fun invoke(
        animatedScope: AnimatedContentScope,
        backStack: NavBackStackEntry
    ) {
        // The style argument given to onStyleSelected is dropped: any selection only triggers the
        // status bar icon color update.
        PSPComposable(
            viewModel = pspViewModel,
            quickAccessViewModel = quickAccessFiltersViewModel,
            pspStyle = PSPStyle.SEARCH,
            onStyleSelected = remember(updateStatusBarIconsColor) {
                { _: PSPStyle? -> updateStatusBarIconsColor() }
            },
            onFinish = remember(quickAccessFiltersViewModel, navController) {
                {
                    // Filters are reset before the pop, so the shared filter view model does not
                    // keep this screen's selections once the results are left.
                    quickAccessFiltersViewModel.reset()
                    // Pops the nested graph's own controller; since results are pushed from the
                    // search route, this goes back to the search panel.
                    navController.popBackStack()
                }
            },
            onAction = remember(quickAccessFiltersViewModel, onSortByClicked) {
                {
                    // The sort-by dropdown is marked as selected in the filter view model before
                    // the caller's handler runs.
                    quickAccessFiltersViewModel.onDropDownSelected(FiltersDropDownType.SORT_BY)
                    onSortByClicked()
                }
            },
            onAltAction = remember(quickAccessFiltersViewModel, onMoreBooleansClicked) {
                {
                    // Same order as the sort action, applied to the more-filters dropdown and its
                    // handler.
                    quickAccessFiltersViewModel.onDropDownSelected(FiltersDropDownType.MORES_FILTERS)
                    onMoreBooleansClicked()
                }
            }
        )
    }
}
