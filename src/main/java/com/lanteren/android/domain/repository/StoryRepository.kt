package com.lanteren.android.domain.repository

/**
 * A Data Source contract for providing story information for the collection.
 */
interface StoryRepository {

    /**
     * Fetch or get the story by the unique id.
     *
     * @param id The story's unique identifier.
     *
     * @return The story information based on the given [id].
     */
    suspend fun getStory(id: String): Result<Any?>
}
