package com.lanteren.android.domain.repository

/**
 * A Data Source contract for the personal selection list and item.
 */
interface WellaNixRepository {

    /**
     * Fetch the list of curated personal selections.
     *
     * @return The list of personal selections.
     */
    suspend fun fetchSelectionList(): Result<List<Any>?>

    /**
     * Fetch the personal selection by its unique id.
     *
     * @return The personal selection information based on the given [id].
     */
    suspend fun fetchSelections(id: String): Result<Any?>
}
