/*
 * Saves the given History's items as the stored search history, as is, with no deduplication, time
 * stamping or 15-item limit.
 */
package com.lanteren.android.domain.usecase.search

import com.lanteren.android.domain.repository.SearchHistoryRepository
import com.lanteren.foundation.model.domain.model.search.History
import javax.inject.Inject

class UpdateSearchHistoryUseCase @Inject constructor(
    private val searchHistoryRepository: SearchHistoryRepository
) {

    suspend fun run(newHistory: History) {
        searchHistoryRepository.setSearchHistory(newHistory.items)
    }
}
