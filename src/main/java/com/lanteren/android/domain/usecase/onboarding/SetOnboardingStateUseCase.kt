package com.lanteren.android.domain.usecase.onboarding

import com.lanteren.android.domain.repository.UserPreferencesRepository
import javax.inject.Inject

/**
 * Sets the onboarding state.
 */
class SetOnboardingStateUseCase @Inject constructor(
    private val userPreferencesRepository: UserPreferencesRepository
) {
}
