/*
 * Puts a viewed product at the front of the search history with the current time, then writes the
 * whole list back through the repository. It edits a mutable copy of the repository's current
 * value, and when that value is null nothing is written.
 */
package com.lanteren.android.domain.usecase.search

import com.lanteren.android.domain.repository.SearchHistoryRepository
import com.lanteren.foundation.model.domain.model.search.HistoryItem
import com.lanteren.foundation.model.domain.model.search.HistoryItem.HistoryProduct
import java.time.LocalDateTime
import javax.inject.Inject

class AddSearchHistoryProductUseCase @Inject constructor(
    private val searchHistoryRepository: SearchHistoryRepository
) {

    suspend fun run(product: HistoryProduct) {
        val newDate = LocalDateTime.now()
        val history: MutableList<HistoryItem>? = searchHistoryRepository
            .getSearchHistory().value?.toMutableList()

        history?.let { historyItems ->
            var isHistoryUpdated = false

            if (historyItems.isNotEmpty()) {
                for (item in historyItems) {
                    if (item is HistoryProduct && item.sku == product.sku) {
                        // All entries with this sku are removed, so duplicates collapse into one
                        // entry at index 0. The break must stay, because the list was just
                        // modified while being iterated.
                        historyItems.removeIf { it is HistoryProduct && it.sku == product.sku }
                        historyItems.add(0, HistoryProduct.withDateTime(product, newDate))
                        isHistoryUpdated = true
                        break
                    }
                }
            }

            if (!isHistoryUpdated) {
                // Only a new sku can evict: 15 items drop the last and prepend, so the size stays
                // 15, while 3 items become 4.
                if (historyItems.size == 15) {
                    historyItems.remove(historyItems[historyItems.size - 1])
                    historyItems.add(0, HistoryProduct.withDateTime(product, newDate))
                } else {
                    historyItems.add(0, HistoryProduct.withDateTime(product, newDate))
                }
            }
            searchHistoryRepository.setSearchHistory(historyItems)
        }
    }
}
