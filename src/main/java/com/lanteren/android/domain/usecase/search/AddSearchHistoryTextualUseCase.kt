/*
 * Puts a text search at the front of the search history with the current time, then saves the full
 * list through the repository. It works like the product variant but matches on label, and it
 * edits a copy of the current value, writing nothing if that value is null.
 */
package com.lanteren.android.domain.usecase.search

import com.lanteren.android.domain.repository.SearchHistoryRepository
import com.lanteren.foundation.model.domain.model.search.HistoryItem
import com.lanteren.foundation.model.domain.model.search.HistoryItem.HistoryTextResearch
import java.time.LocalDateTime
import javax.inject.Inject

class AddSearchHistoryTextualUseCase @Inject constructor(
    private val searchHistoryRepository: SearchHistoryRepository
) {

    suspend fun run(research: HistoryTextResearch) {
        val newDate = LocalDateTime.now()
        val history: MutableList<HistoryItem>? =
            searchHistoryRepository.getSearchHistory().value?.toMutableList()

        history?.let { historyItems ->
            var isHistoryUpdated = false

            if (historyItems.isNotEmpty()) {
                // firstOrNull only checks whether the label is present. No loop runs while the
                // list is modified, so removeIf can then drop every entry with this label.
                val updatedResult = historyItems.firstOrNull { item ->
                    item is HistoryTextResearch && item.label == research.label
                }
                if (updatedResult != null) {
                    historyItems.removeIf {
                        it is HistoryTextResearch && it.label == research.label
                    }
                    historyItems.add(0, HistoryTextResearch.withDateTime(research, newDate))
                    isHistoryUpdated = true
                }
            }

            if (!isHistoryUpdated) {
                // Eviction applies only to an unseen label: a list of exactly 15 loses its last
                // item before the prepend and stays at 15. A repeated label keeps the size
                // unchanged.
                if (historyItems.size == 15) {
                    historyItems.remove(historyItems[historyItems.size - 1])
                    historyItems.add(0, HistoryTextResearch.withDateTime(research, newDate))
                } else {
                    historyItems.add(0, HistoryTextResearch.withDateTime(research, newDate))
                }
            }
            searchHistoryRepository.setSearchHistory(historyItems)
        }
    }
}
