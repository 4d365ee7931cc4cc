/*
 * Reads the onboarding state straight from the user preferences repository, without caching or
 * changing it.
 */
package com.lanteren.android.domain.usecase.onboarding

import com.lanteren.android.domain.repository.UserPreferencesRepository
import com.lanteren.foundation.model.domain.model.onboarding.OnboardingState
import javax.inject.Inject

/**
 * Gets the onboarding state.
 */
class GetOnboardingStateUseCase @Inject constructor(
    private val userPreferencesRepository: UserPreferencesRepository
) {
    /**
     * The nullable result passes through unchanged, so callers must handle null.
     */
    operator fun invoke(): OnboardingState? = userPreferencesRepository.getOnboardingState()
}
