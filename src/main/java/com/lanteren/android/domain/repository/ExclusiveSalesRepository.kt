package com.lanteren.android.domain.repository

/**
 * A Data Source contract for Exclusive Sales information.
 */
interface ExclusiveSalesRepository {

    /**
     * Fetch the exclusive sales information.
     *
     * @param id The unique identifier for the exclusive sales.
     * @return The exclusive sales information based on the given [id].
     */
    suspend fun fetchExclusiveSales(id: String): Result<Any>
}
