/*
 * Renders the L3 product listing destination. It reads the L3 route arguments from the back stack
 * entry and looks up the matching category list in the catalog state. It then hands two Hilt view
 * models, plus the quick access filters view model it was given, to PLPCategoryComposable. The
 * callbacks passed in at construction are wired to that composable's events, several of them
 * reshaped on the way: product clicks carry the current category id, category filter changes are
 * forwarded only on selection, and scroll tracking is tagged with the L3 title. On entry, it shows
 * the nav bar, switches to dark status bar icons, marks the contact us origin as PLP and reports
 * the L3 screen.
 */
package com.lanteren.android.presentation.screen.catalog.components

import android.graphics.Bitmap
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.toRoute

import com.lanteren.android.core.type.SystemIcons
import com.lanteren.android.presentation.contact.LocalContactUsTracker
import com.lanteren.android.presentation.contact.compose.ContactUsMethod
import com.lanteren.android.presentation.contact.models.ContactUsOrigin
import com.lanteren.android.presentation.screen.catalog.models.CatalogViewState
import com.lanteren.android.presentation.screen.catalog.models.findCategoryList
import com.lanteren.android.presentation.screen.filter.ProductFilterViewModel
import com.lanteren.android.presentation.screen.filter.quickaccess.QafSource
import com.lanteren.android.presentation.screen.filter.quickaccess.QuickAccessFiltersViewModel
import com.lanteren.android.presentation.screen.filter.quickaccess.models.QuickAccessFiltersTrackingUiModel
import com.lanteren.android.presentation.screen.main.MainNavigationState
import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuIdUiModel
import com.lanteren.android.presentation.screen.plp.components.composables.PLPCategoryComposable
import com.lanteren.android.presentation.screen.plp.viewmodels.impl.PLPCatalogViewModelImpl

internal class L3PlpNavContent(
    private val state: MainNavigationState,
    private val catalogViewState: CatalogViewState,
    private val trackL3Screen: (String, String, String, String) -> Unit,
    private val quickAccessViewModel: QuickAccessFiltersViewModel,
    private val navController: NavHostController,
    private val onFilterChanged: (String, String, String, Boolean) -> Unit,
    private val onSortChanged: () -> Unit,
    private val onNativeShare: (Bitmap, String, String) -> Unit,
    private val onOpenFilters: () -> Unit,
    private val onProductClick: (SkuIdUiModel, String) -> Unit,
    private val onContactUsSelected: (ContactUsMethod) -> Unit,
    private val onAcceptTermsAndConditionsClicked: () -> Unit,
    private val trackScrollPercentageReached: (String, Int) -> Unit,
) : @Composable (@JvmSuppressWildcards AnimatedContentScope, @JvmSuppressWildcards NavBackStackEntry) -> Unit {
    
    @Composable
    override fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // Keyed on Unit, so the bar and status bar setup runs once when this destination enters
        // composition; a recomposition does not repeat it.
        LaunchedEffect(Unit) {
            state.updateNavBarVisibility(isVisible = true)
            state.updateStatusBarIconsColor(SystemIcons.DARK)
        }

        // toRoute decodes the type-safe route from the entry's arguments, so this destination must
        // be registered with CatalogRoutes.L3Plp as its route type.
        val l3Plp = entry.toRoute<CatalogRoutes.L3Plp>()
        val l3Title = l3Plp.l3Title
        val l1Id = l3Plp.l1Id
        val l2Id = l3Plp.l2Id
        
        // When the catalog has not loaded, catalog is null and null is passed on as the list
        // source.
        val categoryList = findCategoryList(l1Id, l2Id, catalogViewState.catalog?.categoryList)
        
        val contactUsTracker = LocalContactUsTracker.current
        
        // Keyed on the tracker instance, so the origin is set again if a different tracker is
        // provided through the CompositionLocal.
        LaunchedEffect(contactUsTracker) {
            contactUsTracker.origin = ContactUsOrigin.PLP.value
        }
        
        LaunchedEffect(Unit) {
            // Keyed on Unit, so the L3 screen is reported once per time this destination enters
            // composition, not on every recomposition.
            trackL3Screen(l2Id, l3Title, l3Plp.l3Id, l1Id)
        }

        // With no owner given, hiltViewModel uses the current LocalViewModelStoreOwner, which
        // inside a NavHost is this back stack entry, so both view models live as long as the entry
        // does.
        val plpViewModel: PLPCatalogViewModelImpl = hiltViewModel()
        val viewModel: ProductFilterViewModel = hiltViewModel()

        // categoryId is nullable and recomposes this screen when the PLP view model emits a new
        // id.
        val categoryId by plpViewModel.currentCategoryId.collectAsState()

        // The product click drops the composable's second argument and reads categoryId when the
        // click happens, sending an empty string if it is still null. A category filter change is
        // forwarded only when isSelected is true, so deselections are ignored. For example,
        // selecting an L3 category that has an image calls onFilterChanged(l3Title, its title, its
        // id, true). Scroll percentages are reported together with the route's L3 title.
        PLPCategoryComposable(
            viewModel = plpViewModel,
            filterViewModel = viewModel,
            quickAccessFiltersViewModel = quickAccessViewModel,
            categoryId = categoryId,
            list = categoryList,
            onBackClick = { navController.popBackStack() },
            onNativeShare = onNativeShare,
            onProductClick = { sku, _ -> onProductClick(sku, categoryId.orEmpty()) },
            onUpdateQuickAccessFiltersButtonState = quickAccessViewModel::onButtonStateChanged,
            onUpdateFiltersContainerVisibility = quickAccessViewModel::setOverlayVisible,
            onFiltersTap = onOpenFilters,
            trackQuickAccessFilterVisibility = {
                quickAccessViewModel.trackHit(QuickAccessFiltersTrackingUiModel.QuickAccessFiltersScreen(QafSource.PLP))
            },
            trackSimpleFiltersSwipe = { id ->
                quickAccessViewModel.trackHit(QuickAccessFiltersTrackingUiModel.SwipeSimpleFiltersEvent(id))
            },
            trackCloseFiltersEvent = { quickAccessViewModel.trackHit(QuickAccessFiltersTrackingUiModel.CloseFiltersEvent) },
            trackFilterError = {
                quickAccessViewModel.trackHit(QuickAccessFiltersTrackingUiModel.FiltersErrorEvent(QafSource.PLP))
            },
            trackClearAllFilters = {
                quickAccessViewModel.trackHit(QuickAccessFiltersTrackingUiModel.ClearAllFiltersEvent(QafSource.PLP))
            },
            onContactUsSelected = onContactUsSelected,
            onAcceptTermsAndConditionsClicked = onAcceptTermsAndConditionsClicked,
            onCategoryFilterChanged = { categoryL3, isSelected ->
                if (isSelected) onFilterChanged(l3Title, categoryL3.title, categoryL3.id, categoryL3.image != null)
            },
            onSortSelected = { onSortChanged() },
            trackCategoryL3ScrollPercentageReached = { trackScrollPercentageReached(l3Title, it) },
        )
    }
}
