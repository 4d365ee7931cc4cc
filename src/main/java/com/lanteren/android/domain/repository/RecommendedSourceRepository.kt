package com.lanteren.android.domain.repository

import kotlinx.coroutines.flow.StateFlow

/**
 * Contract for providing data for recommended source.
 */
interface RecommendedSourceRepository {
    /**
     * fetch the local  recommended source as StateFlow.
     * @return the local recommended source information, otherwise null.
     */
    fun getRecommendedSource(): StateFlow<List<Any>?>

    /**
     * Save the list of recommended source information locally.
     * @param recommendedSources the new list of recommended sources to be saved.
     * @return A successful [Result] for the save value or [Throwable] if falling to save data.
     */
    suspend fun saveRecommendedSource(recommendedSources: List<Any>): Result<Unit>
}
