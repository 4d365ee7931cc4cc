package com.lanteren.android.domain.usecase.story

import com.lanteren.android.domain.repository.StoryRepository

import com.lanteren.foundation.model.domain.model.story.Story
import javax.inject.Inject

/**
 * Loads one story from the StoryRepository; a failure is thrown to the caller.
 */
class GetStoryUseCase @Inject constructor(
    private val storyRepository: StoryRepository
) {
    suspend operator fun invoke(storyId: String): Story = storyRepository.getStory(storyId)
}
