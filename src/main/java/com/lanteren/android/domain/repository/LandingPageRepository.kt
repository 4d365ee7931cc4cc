package com.lanteren.android.domain.repository

/**
 * A Data Source contract for providing landing page information for the collection.
 */
interface LandingPageRepository {

    /**
     * Fetch the landing page information for the collection.
     *
     * @param id The landing page's unique identifier.
     *
     * @return The landing page information.
     */
    suspend fun fetchLandingPage(id: String): Result<Any>
}
