/*
 * Stores a product history UI model as a domain item through the add-history use case, ignoring
 * failures other than cancellation.
 */
package com.lanteren.android.presentation.screen.search

import com.lanteren.android.presentation.screen.search.models.HistoryItemUiModel
import com.lanteren.android.presentation.screen.search.models.toHistoryItem
import com.lanteren.foundation.model.domain.model.search.HistoryItem
import java.util.concurrent.CancellationException

internal suspend fun SearchViewModelImpl.saveProductInHistory(uiModel: HistoryItemUiModel.HistoryProductUiModel) {
    runCatching {
        // If the conversion yields another item type, the cast throws inside runCatching and that
        // failure is ignored.
        val product = uiModel.toHistoryItem() as HistoryItem.HistoryProduct
        addSearchHistoryProductUseCase.run(product)
    }.onFailure { throwable ->
        // Cancellation must propagate; other failures are ignored
        if (throwable is CancellationException) throw throwable
    }
}
