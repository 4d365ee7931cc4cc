/*
 * Declares synchronous reads and writes of stored user preferences: onboarding state, contact id,
 * access token, environment and user id, plus a reset.
 */
package com.lanteren.android.domain.repository

import com.lanteren.foundation.model.domain.model.environment.Environment
import com.lanteren.foundation.model.domain.model.onboarding.OnboardingState

interface UserPreferencesRepository {
    fun clearPreferences()
    fun isOnboardingCompleted(): Boolean
    fun setOnboardingState(state: OnboardingState)
    /**
     * Nullable, so callers must handle a missing state.
     */
    fun getOnboardingState(): OnboardingState?
    fun setContactId(contactId: String)
    fun getAccessToken(): String?
    fun getContactId(): String?
    fun getEnvironment(): Environment?
    fun getUserId(): String?
}
