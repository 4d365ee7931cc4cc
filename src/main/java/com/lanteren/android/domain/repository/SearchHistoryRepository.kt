package com.lanteren.android.domain.repository

import kotlinx.coroutines.flow.StateFlow

/**
 * Contract for providing data for search history.
 */
interface SearchHistoryRepository {
    /**
     * Save the search history locally.
     *
     * @param search The search history that want to store locally.
     */
    suspend fun saveSearchHistory(search: List<String>): Result<Unit>

    /**
     * Fetch the search history locally.
     *
     * @return List of the saved search history.
     */
    fun getSearchHistory(): StateFlow<List<String>?>
}
