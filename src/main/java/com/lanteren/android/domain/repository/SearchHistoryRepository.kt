package com.lanteren.android.domain.repository

import com.lanteren.foundation.model.domain.model.search.HistoryItem
import kotlinx.coroutines.flow.StateFlow

/**
 * Contract for providing data for search history.
 */
interface SearchHistoryRepository {
    /**
     * Save the search history locally.
     *
     * @param searchHistory The search history that want to store locally.
     */
    suspend fun setSearchHistory(searchHistory: List<HistoryItem>): Result<Unit>

    /**
     * Fetch the search history locally.
     *
     * @return List of the saved search history.
     */
    fun getSearchHistory(): StateFlow<List<HistoryItem>?>
}
