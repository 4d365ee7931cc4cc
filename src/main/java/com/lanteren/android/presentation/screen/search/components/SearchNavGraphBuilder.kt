/*
 * Registers the two destinations of the search flow, a search screen and a PSP screen, on a
 * navigation graph builder. All screen state comes in through the constructor, so both
 * destinations draw from the same view models and callbacks. A selected result either leaves
 * search through the callbacks or moves on to the PSP destination through navController.
 */
package com.lanteren.android.presentation.screen.search.components

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import com.lanteren.android.presentation.link.navigation.ValmeFenNavigator
import com.lanteren.android.presentation.screen.filter.quickaccess.QuickAccessFiltersViewModel
import com.lanteren.android.presentation.screen.plp.viewmodels.PSPViewModel
import com.lanteren.android.presentation.screen.search.SearchViewModel

/**
 * Implements (NavGraphBuilder) -> Unit, so an instance can be passed as a plain function value
 * wherever a graph builder block is expected.
 */
class SearchNavGraphBuilder(
    private val searchViewModel: SearchViewModel,
    private val valmeFenNavigator: ValmeFenNavigator,
    private val isPsp: Boolean,
    private val pspViewModel: PSPViewModel,
    private val navController: NavHostController,
    private val onClose: () -> Unit,
    private val onResultSelected: (ProductPreviewId) -> Unit,
    private val quickAccessFiltersViewModel: QuickAccessFiltersViewModel,
    private val onFiltersClick: () -> Unit,
    private val onPspBack: () -> Unit,
    private val onPspClose: () -> Unit
) : (NavGraphBuilder) -> Unit {

    override fun invoke(builder: NavGraphBuilder) {
        builder.composable<SearchRoutes.Search> {
            // When isPsp is true, the search destination shows only the empty screen and never
            // builds SearchContent.
            if (isPsp) {
                EmptySearchScreen()
            } else {
                SearchContent(
                    searchViewModel = searchViewModel,
                    valmeFenNavigator = valmeFenNavigator,
                    onResultSelected = { id ->
                        if (id is ProductPreviewId.SKU || id is ProductPreviewId.Variant) {
                            // onClose runs before the id is passed on to onResultSelected.
                            onClose()
                            onResultSelected(id)
                        } else {
                            // Any id that is not SKU or Variant is read as a MasterCode, and its
                            // id becomes the PSP route argument, for example MasterCode("A1")
                            // leads to SearchRoutes.PSP(id = "A1").
                            navController.navigate(
                                SearchRoutes.PSP(
                                    id = (id as ProductPreviewId.MasterCode).id
                                )
                            )
                        }
                    }
                )
            }
        }
        builder.composable<SearchRoutes.PSP> {
            // Back pops this destination off navController before onPspBack runs. Close only calls
            // onPspClose and leaves the back stack as it is.
            PSPScreen(
                viewModel = pspViewModel,
                quickAccessFiltersViewModel = quickAccessFiltersViewModel,
                onFiltersClick = onFiltersClick,
                onBack = {
                    navController.popBackStack()
                    onPspBack()
                },
                onClose = {
                    onPspClose()
                }
            )
        }
    }
}
