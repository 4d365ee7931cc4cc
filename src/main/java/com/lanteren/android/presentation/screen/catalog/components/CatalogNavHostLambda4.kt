package com.lanteren.android.presentation.screen.catalog.components

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.toRoute

import com.lanteren.android.presentation.contact.LocalContactUsTracker
import com.lanteren.android.presentation.contact.models.ContactUsOrigin
import com.lanteren.android.presentation.screen.catalog.models.CatalogViewState
import com.lanteren.android.presentation.screen.catalog.models.findCategoryList
import com.lanteren.android.presentation.screen.filter.ProductFilterViewModel
import com.lanteren.android.presentation.screen.filter.quickaccess.QuickAccessFiltersViewModel
import com.lanteren.android.presentation.screen.main.MainNavigationState
import com.lanteren.android.presentation.screen.plp.components.composables.PLPCategoryComposable
import com.lanteren.android.presentation.screen.plp.viewmodels.impl.PLPCatalogViewModelImpl

/**
 * Body of the L3 product-list destination in the catalog nav graph; each argument is a callback or
 * state holder passed in from the graph so this class keeps no state of its own.
 */
internal class CatalogNavHostLambda4(
    private val state: MainNavigationState,
    private val catalogViewState: CatalogViewState,
    private val categoryLoader: (String, String?, String?, List<Category>?) -> Unit,
    private val quickAccessViewModel: QuickAccessFiltersViewModel,
    private val navController: NavHostController,
    private val onFilterChanged: (FilterType, String, Boolean) -> Unit,
    private val onSortChanged: (SortType, Boolean) -> Unit,
    private val onNavigateBack: () -> Unit,
    private val onOpenFilters: () -> Unit,
    private val onProductClick: (String?) -> Unit,
    private val onRetry: () -> Unit,
    private val headerContent: (String, String, String, String?) -> Unit,
    private val sideContent: (String, String?) -> Unit
) : @Composable (@JvmSuppressWildcards AnimatedContentScope, @JvmSuppressWildcards NavBackStackEntry) -> Unit {
    
    @Composable
    override fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // Keyed on Unit, so the bar and button setup runs once when this destination enters
        // composition; a recomposition does not repeat it.
        LaunchedEffect(Unit) {
            state.updateBottomNavigationState(shouldDisplay = true)
            state.updateSearchBarState(shouldDisplay = false)
            state.updateProductCategoryButton(displayButton = true, isOnTransientPage = false)
            state.updateProductCategoryButtonFlowDirection(isLtrFlow = true)
        }

        // Route arguments are decoded from the back stack entry, so l1Id, l2Id and l3Title come
        // from what was navigated to.
        val l3Plp = entry.toRoute<CatalogRoutes.L3Plp>()
        val categoryId = l3Plp.l3Title
        val l1Id = l3Plp.l1Id
        val l2Id = l3Plp.l2Id
        
        // Resolved on every recomposition from the current catalog; it is null-tolerant while the
        // catalog has not loaded yet.
        val categoryList = findCategoryList(l1Id, l2Id, catalogViewState.catalog?.categoryList)
        
        val contactUsTracker = LocalContactUsTracker.current
        
        // Keyed on the tracker, so the origin is recorded again only if a different tracker
        // instance is provided.
        LaunchedEffect(contactUsTracker) {
            contactUsTracker.trackOrigin(ContactUsOrigin.PLP.value)
        }
        
        LaunchedEffect(Unit) {
            // Keyed on Unit, so the load runs once per time this destination enters composition,
            // not on every recomposition; the third argument is always null here.
            categoryLoader(l2Id, categoryId, null, categoryList)
        }

        // Both view models are resolved through Hilt, which scopes them to this back stack entry.
        val plpViewModel: PLPCatalogViewModelImpl = hiltViewModel()
        val viewModel: ProductFilterViewModel = hiltViewModel()

        PLPCategoryComposable(
            plpViewModel = plpViewModel,
            productFilterViewModel = viewModel,
            filterTrackingViewModel = quickAccessViewModel,
            categoryId = categoryId,
            categoryList = categoryList,
            onBack = { navController.popBackStack() },
            onFilterChanged = onFilterChanged,
            onSortChanged = onSortChanged,
            updateQuickAccessButtonState = quickAccessViewModel::updateQuickAccessFiltersButtonState,
            updateQuickAccessFilterContainerVisibility = quickAccessViewModel::updateFiltersContainerVisibility,
            onNavigateBack = onNavigateBack,
            onOpenFilters = onOpenFilters,
            onFilteredViewed = quickAccessViewModel::onViewedFilteredProducts,
            onNewIn = quickAccessViewModel::onApplyNewInFilters,
            onRemoveFilters = quickAccessViewModel::onRemoveFilters,
            onSizeAndFitFilters = quickAccessViewModel::onApplySizeAndFitFilters,
            onDismissFilters = quickAccessViewModel::onDismissFilters,
            onProductClick = onProductClick,
            onRetry = onRetry,
            headerContent = { title, parameters ->
                headerContent(title, parameters, categoryId, null)
            },
            sideContent = { parameters ->
                sideContent(categoryId, parameters)
            }
        )
    }
}
