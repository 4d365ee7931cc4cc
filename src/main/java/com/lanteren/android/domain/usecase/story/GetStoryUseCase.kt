package com.lanteren.android.domain.usecase.story

import com.lanteren.android.domain.repository.StoryRepository

import javax.inject.Inject

/**
 * Has no methods, so it only holds an injected StoryRepository.
 */
class GetStoryUseCase @Inject constructor(
    private val storyRepository: StoryRepository
)
