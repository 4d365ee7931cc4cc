package com.lanteren.android.domain.repository

/**
 * A Data Source contract for Pass.
 */
interface PassRepository {

    /**
     * Fetch or get the pass by its unique id.
     *
     * @param id The Pass' unique identifier.
     *
     * @return The pass information based on the given [id].
     */
    suspend fun fetchPass(id: String): Result<Any?>

    /**
     * Fetch the list of passes.
     *
     * @return The [List] of pass information.
     */
    suspend fun fetchPasses(): Result<List<Any>?>

    /**
     * Fetch or get the order pass by its unique id.
     *
     * @param id The pass' unique identifier.
     *
     * @return The order pass information based on the given [id].
     */
    suspend fun fetchPassById(id: String): Result<Any?>
}
