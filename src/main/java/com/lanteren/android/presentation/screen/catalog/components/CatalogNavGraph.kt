package com.lanteren.android.presentation.screen.catalog.components

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import com.lanteren.android.presentation.screen.catalog.models.CatalogViewState
import com.lanteren.android.presentation.screen.filter.quickaccess.QuickAccessFiltersViewModel
import com.lanteren.android.presentation.screen.main.MainNavigationState

/**
 * Builds the catalog's navigation destinations as a function over NavGraphBuilder, so a NavHost
 * can take an instance directly as its builder block. All destinations share the same viewState
 * and callbacks; each route shows only the slice its destination reads.
 */
internal class CatalogNavGraph(
    private val mainNavigationState: MainNavigationState,
    private val onBack: () -> Unit,
    private val viewState: CatalogViewState,
    private val onCategoryClick: (Int, Int) -> Unit,
    private val navController: NavHostController,
    private val onL1Click: (Int) -> Unit,
    private val onL2Click: (Int) -> Unit,
    private val onL3Click: () -> Unit,
    private val onL2MoreClick: (Int, Int) -> Unit,
    private val onFilterClick: (String?) -> Unit,
    private val onSortClick: (String?) -> Unit,
    private val onL2Select: (Int, Int, Int) -> Unit,
    private val onThemeClick: (String, String) -> Unit,
    private val onProductClick: (ProductId, C2AId?) -> Unit,
    private val onBackToTop: () -> Unit,
    private val onQuickFilterClick: (String, Boolean, String?, String?) -> Unit,
    private val quickAccessFiltersViewModel: QuickAccessFiltersViewModel,
    private val onThematicClick: (String?, String?, String?) -> Unit,
    private val onRetry: () -> Unit,
    private val onDismiss: () -> Unit,
    private val onSkuClick: (ProductId, SkuId, ProductLabelUiModel?, C2AId?) -> Unit,
    private val onSkuSelect: (ProductId, SkuId) -> Unit,
) : (NavGraphBuilder) -> Unit {
    /**
     * Registers one destination per CatalogRoutes type. Each route type may be registered only
     * once per graph.
     */
    override fun invoke(builder: NavGraphBuilder) {

        // The L1 destination receives the full navController and mainNavigationState, whereas the
        // deeper levels only get popBackStack as their up action.
        builder.composable<CatalogRoutes.L1> {
            CatalogDestination(
                viewState = viewState,
                mainNavigationState = mainNavigationState,
                navController = navController,
                onCategoryClick = onCategoryClick,
                onL1Click = onL1Click,
                onL2Click = onL2Click,
                onL3Click = onL3Click,
                onBack = onBack,
            )
        }

        // Up on L2 pops the back stack. The view-all label is read from the navigation labels on
        // each composition of this destination.
        builder.composable<CatalogRoutes.L2> {
            CatalogDestination(
                viewState = viewState,
                viewAllLabel = mainNavigationState.navigationLabels().viewAllButtonLabel,
                onNavigateUp = navController::popBackStack,
                onL2MoreClick = onL2MoreClick,
                onFilterClick = onFilterClick,
                onSortClick = onSortClick,
                onL2Select = onL2Select,
                onThemeClick = onThemeClick,
            )
        }

        // The sort title and cost-per-use label come from the shared navigation labels rather than
        // from viewState.
        builder.composable<CatalogRoutes.QuaroVo> {
            QuaroVoDestination(
                viewState = viewState,
                sortDialogTitle = mainNavigationState.navigationLabels().sortingButtonLabel,
                sortToCostPerUse = mainNavigationState.navigationLabels().sortToCostPerUse,
                onNavigateUp = navController::popBackStack,
                onProductClick = onProductClick,
                onBackToTop = onBackToTop,
            )

        }

        // The quick-filter title is fed the sorting button label, the same value passed as the
        // sort title. L3 also receives onL2Click and onL3Click so it can move between levels
        // without going back through L1.
        builder.composable<CatalogRoutes.L3Plp> {
            Level3PlpDestination(
                viewState = viewState,
                onQuickFilterClick = onQuickFilterClick,
                quickAccessFiltersViewModel = quickAccessFiltersViewModel,
                onNavigateUp = navController::popBackStack,
                onThematicClick = onThematicClick,
                onProductClick = onProductClick,
                localizedQuickFilterTitle = mainNavigationState.navigationLabels().sortingButtonLabel,
                localizedSortTitle = mainNavigationState.navigationLabels().sortingButtonLabel,
                localizedSortToCostPerUse = mainNavigationState.navigationLabels().sortToCostPerUse,
                onRetry = onRetry,
                onDismiss = onDismiss,
                onL2Click = onL2Click,
                onL3Click = onL3Click,
                onSkuClick = onSkuClick,
                onSkuSelect = onSkuSelect,
            )
        }

        // SkuList takes no viewState and no callbacks apart from back. Its content depends only on
        // mainNavigationState.
        builder.composable<CatalogRoutes.SkuList> {
            SkuListDestination(
                onBack = navController::popBackStack,
                mainNavigationState = mainNavigationState
            )
        }
    }
}
