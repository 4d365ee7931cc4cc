package com.lanteren.android.domain.repository

import com.lanteren.foundation.model.domain.model.environment.Environment
import com.lanteren.foundation.model.domain.model.onboarding.OnboardingState

/**
 * Every stored value is nullable; callers must handle an absent contact, user, environment, state
 * or token.
 */
interface UserPreferencesRepository {
    val contactId: String?
    val userId: String?
    val environment: Environment?
    val onboardingState: OnboardingState?
    val accessToken: String?

    fun setOnboardingState(onboardState: OnboardingState)
    /**
     * Clears the stored preferences, including any access token.
     */
    fun clearPreferences()
    fun isOnboardingCompleted(): Boolean
    fun setAccessToken(accessToken: String)
}
