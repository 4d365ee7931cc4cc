/*
 * Shows the in-store product search screen and wires its user actions to two view models. The
 * store-mode view model supplies the listing, search, store-mode and filter state, and handles
 * search, variation, wishlist and content changes. A filter view model is picked from the map by
 * the current store-mode content, and every filter action goes to it in search mode. Applying
 * filters sends that filter view model's last filter id and sort id back to the store-mode model.
 * The leave screen sits on top, and leaving calls onFinish before finishing the host activity.
 */
package com.lanteren.android.presentation.screen.plp.components.composables

import android.app.Activity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import com.lanteren.android.core.extensions.startIntentActivity
import com.lanteren.android.presentation.screen.filter.ProductFilterViewModel
import com.lanteren.android.presentation.screen.pdp.PdpActivity
import com.lanteren.android.presentation.screen.plp.components.screens.PLPStoreModeLeaveScreen
import com.lanteren.android.presentation.screen.plp.components.screens.PSPStoreModeScreen
import com.lanteren.android.presentation.screen.plp.components.screens.PSPStyle
import com.lanteren.android.presentation.screen.plp.models.StoreModeContentUIModel
import com.lanteren.android.presentation.screen.plp.viewmodels.PSPStoreModeViewModel
import com.lanteren.android.presentation.screen.plp.viewmodels.impl.PSPStoreModeViewModelImpl

@Composable
fun PSPStoreModeComposable(
    model: PSPStoreModeViewModel = hiltViewModel<PSPStoreModeViewModelImpl>(),
    filterViewModelMap: Map<StoreModeContentUIModel, ProductFilterViewModel>,
    style: PSPStyle = PSPStyle.CATALOG,
    onFinish: () -> Unit,
) {
    val context = LocalContext.current
    // The with scope is what lets the bare wishlistFeedback argument below resolve to the model's
    // property.
    with (model) {
        // Each collectAsState recomposes this function whenever its flow emits, so the callbacks
        // below are rebuilt with the latest values.
        val viewState by model.viewState.collectAsState()
        val storeModeViewState by model.storeModeViewState.collectAsState()
        val pspViewState by model.pspViewState.collectAsState()
        val filtersViewState by model.filtersViewState.collectAsState()
        // The map must have an entry for every content value the store mode can take; a missing
        // one throws IllegalStateException. When updateStoreMode changes the content, the next
        // recomposition picks a different filter view model.
        val filterViewModel = checkNotNull(filterViewModelMap[storeModeViewState.content]) {
            "No filter view model found for ${storeModeViewState.content}"
        }
        // This follows whichever filter view model was selected above, so switching content also
        // switches the filter state shown.
        val filterViewState by filterViewModel.viewState.collectAsState()
        // In onFilterUpdate a sort choice passes filterKey as sortId with no filterId, and any
        // other choice passes valueKey as filterId with no sortId. Both filter loading and
        // tracking use the current search query instead of a category.
        PSPStoreModeScreen(
            plpViewState = viewState,
            pspViewState = pspViewState,
            storeModeViewState = storeModeViewState,
            filterViewState = filterViewState,
            filtersViewState = filtersViewState,
            wishlistFeedback = wishlistFeedback,
            style = style,
            onProductClick = { product ->
                PdpActivity.createIntentWithOptions(
                    context = context,
                    sku = product.data.value.sku.id,
                    storeRmsCode = model.rmsCode,
                ).startIntentActivity(context)
            },
            onColorClick = model::selectVariation,
            onUpdateWishlist = model::updateWishlist,
            onAuth = model::reload,
            onSearchRequest = model::searchQuery,
            onCancelClick = onFinish,
            onContentChange = model::updateStoreMode,
            onFilterButtonClick = {
                filterViewModel.loadFilterList(
                    categoryId = null,
                    sortId = filtersViewState.sortId,
                    searchQuery = pspViewState.currentQuery,
                    isSearch = true,
                    rmsParam = model.rmsCode
                )
            },
            onFilterUpdate = { filterKey, catalogKey, valueKey, groupKey, isSort ->
                filterViewModel.updateFilter(
                    categoryName = catalogKey,
                    filterName = groupKey,
                    filterId = if (isSort) null else valueKey,
                    sortId = if (isSort) filterKey else null,
                    isSearch = true,
                    isSort = isSort
                )
            },
            onApplyFilters = {
                filterViewModel.trackFiltersApplied(pspViewState.currentQuery, isSearch = true)
                model.applyFilters(filterViewState.lastFilterId, filterViewState.sortId)
            },
            onResetAllFilters = { filterViewModel.resetAllFilters(isSearch = true) },
            onFilterReset = { filterId, isResetSort ->
                filterViewModel.resetUniqueFilter(filterId, isResetSort, isSearch = true)
            },
            onFilterBottomSheetDismiss = {},
            redirectToWishlist = {},
        )
    }
    // The leave screen is composed after the main screen, so it is drawn over it once store mode
    // is disabled.
    PLPStoreModeLeaveScreen(
        onDisable = model.onDisable,
        onLeaveClick = {
            onFinish()
            (context as? Activity)?.finish()
        }
    )
}
