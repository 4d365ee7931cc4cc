package com.lanteren.android.domain.repository

import com.lanteren.foundation.model.domain.model.story.Story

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
    suspend fun getStory(storyId: String): Story
}
