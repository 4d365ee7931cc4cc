package com.lanteren.android.domain.repository

/**
 * A Data Source contract for providing immersive article information for the collection.
 */
interface TelneTixRepository {

    /**
     * Fetch the immersive article information for the collection.
     *
     * @param id The immersive article's unique identifier.
     *
     * @return The immersive article information.
     */
    suspend fun fetchArticle(id: String): Result<Any>
}
