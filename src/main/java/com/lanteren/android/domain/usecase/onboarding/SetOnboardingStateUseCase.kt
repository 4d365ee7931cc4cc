/*
 * Writes an onboarding state straight to the user preferences repository, which the get use case
 * above later reads.
 */
package com.lanteren.android.domain.usecase.onboarding

import com.lanteren.android.domain.repository.UserPreferencesRepository
import com.lanteren.foundation.model.domain.model.onboarding.OnboardingState
import javax.inject.Inject

/**
 * Sets the onboarding state.
 */
class SetOnboardingStateUseCase @Inject constructor(
    private val userPreferencesRepository: UserPreferencesRepository
) {
    /**
     * The return type is inferred from the repository setter.
     */
    operator fun invoke(state: OnboardingState) = userPreferencesRepository.setOnboardingState(state)
}
