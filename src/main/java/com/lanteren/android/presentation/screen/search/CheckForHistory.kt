/*
 * Observes the stored search history and turns each emission into screen state. A non-empty list
 * becomes history UI models and triggers a product refresh by SKU. An empty list loads trending
 * content, and a null emission changes nothing. collectLatest cancels the handling of an older
 * emission once a newer one arrives.
 */
package com.lanteren.android.presentation.screen.search

import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuIdUiModel
import com.lanteren.android.presentation.screen.search.models.HistoryItemUiModel
import com.lanteren.android.presentation.screen.search.models.HistoryUiModel
import com.lanteren.android.presentation.screen.search.models.SearchState
import com.lanteren.android.presentation.screen.search.models.backgroundToDrawableRes
import com.lanteren.foundation.model.domain.model.search.HistoryItem
import kotlinx.coroutines.flow.collectLatest

internal suspend fun SearchViewModelImpl.checkForHistory() {
    getSearchHistoryUseCase.searchHistoryRepository.getSearchHistory()
        .collectLatest { history ->
            when {
                !history.isNullOrEmpty() -> {
                    keyboardReset.value = false
                    _state.run {
                        // Switches to HISTORY only when neither search results nor the no-result
                        // screen is showing, so a history update arriving after a search does not
                        // hide them.
                        if (value != SearchState.SUCCESS_SEARCH && value != SearchState.NO_RESULT_SEARCH) {
                            value = SearchState.HISTORY
                        }
                    }
                    _history.value = HistoryUiModel(items = history.map { it.toUiModel() })
                    // Only product entries carry SKUs, so text searches are dropped before the
                    // lookup.
                    getProductListBySkuAndUpdateHistory(history.filterIsInstance<HistoryItem.HistoryProduct>().mapTo(ArrayList()) { it.sku.id })
                }

                // An empty (but loaded) history falls back to the trending content
                history != null -> getTrending()
            }
        }
}

private fun HistoryItem.toUiModel() = when (this) {
    is HistoryItem.HistoryProduct -> HistoryItemUiModel.HistoryProductUiModel(
        sku = SkuIdUiModel.from(sku),
        label = label,
        image = image,
        background = backgroundToDrawableRes(background),
        dateTime = dateTime
    )
    is HistoryItem.HistoryTextResearch -> HistoryItemUiModel.HistoryResearchUiModel(
        label = label,
        dateTime = dateTime
    )
}
