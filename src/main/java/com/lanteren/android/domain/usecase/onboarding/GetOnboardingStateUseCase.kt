package com.lanteren.android.domain.usecase.onboarding

import com.lanteren.android.domain.repository.UserPreferencesRepository
import javax.inject.Inject

/**
 * Gets the onboarding state.
 */
class GetOnboardingStateUseCase @Inject constructor(
    private val userPreferencesRepository: UserPreferencesRepository
) {
}
