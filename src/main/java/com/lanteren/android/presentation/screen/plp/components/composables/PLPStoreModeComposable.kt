/*
 * Renders the store-mode product list by collecting three state flows from PLPStoreModeViewModel
 * and picking the ProductFilterViewModel that matches the current store-mode content. That filter
 * view model is seeded with a filter list each time a different one is chosen. Screen callbacks
 * send product taps to the detail activity, and send variation, wishlist, reload and mode changes
 * back to the store-mode view model. Filter edits go to the chosen filter view model, whose last
 * filter id and sort id are then handed to applyFilters. A leave screen is composed after the list
 * screen.
 */
package com.lanteren.android.presentation.screen.plp.components.composables

import android.app.Activity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.LocalContext
import com.lanteren.android.presentation.screen.filter.ProductFilterViewModel
import com.lanteren.android.presentation.screen.plp.components.screens.PLPStoreModeLeaveScreen
import com.lanteren.android.presentation.screen.plp.components.screens.PLPStoreModeScreen
import com.lanteren.android.presentation.screen.plp.models.StoreModeContentUIModel
import com.lanteren.android.presentation.screen.plp.viewmodels.PLPStoreModeViewModel
import com.lanteren.android.presentation.screen.pdp.PdpActivity
import com.lanteren.android.presentation.screen.plp.models.PLPTrackingUiModel

/**
 * title becomes the screen's fallback title and onClick its back action; both may stay null.
 */
@Composable
fun PLPStoreModeComposable(
    viewModel: PLPStoreModeViewModel,
    filterViewModelMap: Map<StoreModeContentUIModel, ProductFilterViewModel>,
    title: String? = null,
    onClick: (() -> Unit)? = null
) {

    val context = LocalContext.current

    // Each collected state recomposes this function when its flow emits, so a content change
    // re-runs the filter view model lookup below.
    val viewState = viewModel.viewState.collectAsState()
    val storeModeViewState = viewModel.storeModeViewState.collectAsState()
    val filtersViewState = viewModel.filtersViewState.collectAsState()
    // The map must hold an entry for every content value the store mode can switch to; a missing
    // one makes checkNotNull throw IllegalStateException during composition.
    checkNotNull(filterViewModelMap[storeModeViewState.value.content]) { "No filter view model found for ${storeModeViewState.value.content}" }.let { filterViewModel ->
        val filterViewState = filterViewModel.viewState.collectAsState()
        // Keyed on the chosen filter view model, so each newly chosen one is seeded; a later
        // change of initialFilterKey alone does not re-seed it.
        LaunchedEffect(filterViewModel) {
            // Seed the filter view model with the initial filter key of the store mode
            filterViewModel.loadFilterList(
                categoryId = filtersViewState.value.initialFilterKey ?: viewModel.initialKey,
                sortId = filtersViewState.value.sortId,
                isSearch = false,
                rmsParam = viewModel.rmsCode,
            )
        }
        // The filter button reloads from currentFilterKey, while the seed above uses
        // initialFilterKey, and both fall back to viewModel.initialKey when null. In
        // onFilterUpdate a sort choice sends filterKey as sortId and drops valueKey; any other
        // choice sends valueKey as filterId with a null sortId.
        PLPStoreModeScreen(
            plpViewState = viewState.value,
            storeModeViewState = storeModeViewState.value,
            productFilterViewState = filterViewState.value,
            filtersViewState = filtersViewState.value,
            wishlistFeedback = viewModel.wishlistFeedback,
            onProductClick = { product ->
                viewModel.trackPlp(PLPTrackingUiModel.ProductClick(product.data.value.sku))
                context.startActivity(
                    PdpActivity.createIntentWithOptions(context, product.data.value.sku.id, storeRmsCode = viewModel.rmsCode),
                )
            },
            onColorClick = viewModel::selectVariation,
            onUpdateWishlist = viewModel::updateWishlist,
            onAuth = viewModel::reload,
            fallbackTitle = title,
            onBackClick = onClick,
            onContentChange = viewModel::updateStoreMode,
            onFilterButtonClick = {
                viewModel.trackPlp(PLPTrackingUiModel.FilterClick)
                filterViewModel.loadFilterList(
                    categoryId = filtersViewState.value.currentFilterKey ?: viewModel.initialKey,
                    sortId = filtersViewState.value.sortId,
                    isSearch = false,
                    rmsParam = viewModel.rmsCode,
                )
            },
            onFilterUpdate = { filterKey, catalogKey, valueKey, groupKey, isSort ->
                filterViewModel.updateFilter(
                    categoryName = catalogKey,
                    filterName = groupKey.orEmpty(),
                    filterId = if (isSort) null else valueKey,
                    sortId = if (isSort) filterKey else null,
                    isSearch = false,
                    isSort = isSort
                )
            },
            onApplyFilters = {
                filterViewModel.trackFiltersApplied(viewModel.initialKey, isSearch = false)
                viewModel.applyFilters(filterViewState.value.lastFilterId, filterViewState.value.sortId)
            },
            onResetAllFilters = { filterViewModel.resetAllFilters(isSearch = false) },
            onFilterReset = { filterId, isResetSort -> filterViewModel.resetUniqueFilter(filterId, isResetSort, isSearch = false) },
            onFilterBottomSheetDismiss = {},
            redirectToWishlist = {},
        )
        // Leaving finishes the screen only when the composition's context is an Activity; with any
        // other context the click does nothing.
        PLPStoreModeLeaveScreen(
            onDisable = viewModel.onDisable,
            onLeaveClick = { (context as? Activity)?.finish() },
        )
    }
}
