/*
 * Builds the product search results screen by collecting state from three view models and passing
 * it into PSPScreen, along with callbacks that send user actions back to those view models. The
 * search results view model supplies the products, the current query and the applied filters. The
 * product filter view model holds the filter sheet's pending selection, and the quick access view
 * model drives the filter chips. Filter and sort changes are first staged in the product filter
 * view model and reach the product list only when apply hands over its last filter id and sort id.
 * Every filter call passes isSearch = true or a SEARCH source, which keeps this flow apart from
 * category browsing.
 */
package com.lanteren.android.presentation.screen.plp.components.composables

import android.app.Activity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import com.lanteren.android.core.extensions.startIntentActivity
import com.lanteren.android.presentation.screen.catalog.CatalogDestinations
import com.lanteren.android.presentation.screen.catalog.toIntent
import com.lanteren.android.presentation.screen.filter.ProductFilterViewModel
import com.lanteren.android.presentation.screen.filter.model.FilterParams
import com.lanteren.android.presentation.screen.filter.quickaccess.QafSource
import com.lanteren.android.presentation.screen.filter.quickaccess.models.QuickAccessFiltersTrackingUiModel
import com.lanteren.android.presentation.screen.plp.models.PSPTrackingUIModel
import com.lanteren.android.presentation.screen.filter.quickaccess.QuickAccessFiltersViewModel
import com.lanteren.android.presentation.screen.filter.quickaccess.QuickAccessFiltersViewModelImpl
import com.lanteren.android.presentation.screen.plp.components.screens.PSPScreen
import com.lanteren.android.presentation.screen.plp.components.screens.PSPStyle
import com.lanteren.android.presentation.screen.plp.viewmodels.PSPViewModel
import com.lanteren.android.presentation.screen.plp.viewmodels.impl.PSPViewModelImpl

/**
 * Each view model parameter defaults to a Hilt-provided instance, so callers normally pass only
 * onFinish. onAction and onAltAction are nullable, and when either is null the safe call makes its
 * button do nothing.
 */
@Composable
fun PSPComposable(
    viewModel: PSPViewModel = hiltViewModel<PSPViewModelImpl>(),
    productFilterViewModel: ProductFilterViewModel = hiltViewModel(),
    quickAccessViewModel: QuickAccessFiltersViewModel = hiltViewModel<QuickAccessFiltersViewModelImpl>(),
    pspStyle: PSPStyle? = PSPStyle.CATALOG,
    onStyleSelected: (pspStyle: PSPStyle?) -> Unit = {},
    onFinish: () -> Unit,
    onAction: (() -> Unit)? = {},
    onAltAction: (() -> Unit)? = {},
) {
    // The composition's context is kept for the product click, which builds the product detail
    // intent and starts that activity from here.
    val context = LocalContext.current
    // Each collectAsState subscribes to a view model's StateFlow, and every new emission
    // recomposes this function. The lambdas below are then rebuilt with the latest values, so the
    // filter button reads the current query and sort id, and apply reads the newest pending
    // selection.
    val viewState by viewModel.viewState.collectAsState()
    val pspViewState by viewModel.pspViewState.collectAsState()
    val quickAccessFiltersViewState by quickAccessViewModel.viewState.collectAsState()
    val filtersViewState by viewModel.filtersViewState.collectAsState()
    val productFilterViewState by productFilterViewModel.viewState.collectAsState()

    // Report the search style once, on first composition
    LaunchedEffect(Unit) { onStyleSelected(PSPStyle.SEARCH) }

    // When pspStyle is null, the layout falls back to CATALOG, even though the start-up effect
    // always reports SEARCH. In onFilterUpdate, the isSort flag decides which key is sent. For a
    // sort, filterKey becomes sortId and filterId is null; otherwise valueKey becomes filterId and
    // sortId is null, so each update carries exactly one of the two. Clearing all active filters
    // applies null for both ids to the product list and also resets the quick access chips. The
    // tracking lambdas only log quick access hits, tagged with the SEARCH source wherever the
    // event model takes one.
    PSPScreen(
        plpViewState = viewState,
        pspViewState = pspViewState,
        state = productFilterViewState,
        filterViewState = filtersViewState,
        quickAccessFiltersViewState = quickAccessFiltersViewState,
        wishlistFeedback = viewModel.wishlistFeedback,
        style = pspStyle ?: PSPStyle.CATALOG,
        onProductClick = { product ->
            CatalogDestinations.ToPdpPage(product.data.value.sku).toIntent(context).startIntentActivity(context)
        },
        onColorClick = viewModel::selectVariation,
        onUpdateWishlist = viewModel::updateWishlist,
        onAuth = viewModel::reload,
        onSearchRequest = { query ->
            viewModel.trackPsp(PSPTrackingUIModel.RequestSearch(query))
            viewModel.searchQuery(query)
        },
        onCancelClick = onFinish,
        onFilterButtonClick = {
            viewModel.trackPsp(PSPTrackingUIModel.FilterClick)
            productFilterViewModel.loadFilterList(
                categoryId = null,
                sortId = filtersViewState.sortId,
                searchQuery = pspViewState.currentQuery,
                isSearch = true
            )
        },
        onFilterUpdate = { filterKey, catalogKey, valueKey, groupKey, isSort ->
            productFilterViewModel.updateFilter(
                categoryName = catalogKey,
                filterName = groupKey,
                filterId = if (isSort) null else valueKey,
                sortId = if (isSort) filterKey else null,
                isSearch = true,
                isSort = isSort
            )
        },
        onApplyFilters = {
            // The filter view model records the selection before the product list is given it.
            productFilterViewModel.trackFiltersApplied(pspViewState.currentQuery, isSearch = true)
            viewModel.applyFilters(productFilterViewState.lastFilterId, productFilterViewState.sortId)
        },
        onResetAllFilters = { productFilterViewModel.resetAllFilters(isSearch = true) },
        onFilterReset = { filterId, isResetSort ->
            productFilterViewModel.resetUniqueFilter(filterId, isResetSort, isSearch = true)
        },
        onFilterBottomSheetDismiss = {},
        redirectToWishlist = {},
        onUpdateQuickAccessFiltersButtonState = quickAccessViewModel::onButtonStateChanged,
        onUpdateFiltersContainerVisibility = quickAccessViewModel::setOverlayVisible,
        onQuickAccessCategoryClick = quickAccessViewModel::onSearchTermChanged,
        onQuickAccessFilterUpdate = { filterKey, filterType ->
            quickAccessViewModel.refreshPlp(
                FilterParams(filterKey = filterKey, source = QafSource.SEARCH, filterType = filterType)
            )
        },
        onSortByClicked = { onAction?.invoke() },
        onMoreBooleansClicked = { onAltAction?.invoke() },
        onClearAllActiveFilters = {
            viewModel.applyFilters(null, null)
            quickAccessViewModel.reset()
        },
        trackQuickAccessFilterVisibility = {
            quickAccessViewModel.trackHit(QuickAccessFiltersTrackingUiModel.QuickAccessFiltersScreen(QafSource.SEARCH))
        },
        trackSimpleFiltersSwipe = { id ->
            quickAccessViewModel.trackHit(QuickAccessFiltersTrackingUiModel.SwipeSimpleFiltersEvent(id))
        },
        trackCloseFiltersEvent = {
            quickAccessViewModel.trackHit(QuickAccessFiltersTrackingUiModel.CloseFiltersEvent)
        },
        trackFilterError = {
            quickAccessViewModel.trackHit(QuickAccessFiltersTrackingUiModel.FiltersErrorEvent(QafSource.SEARCH))
        },
    )
}
