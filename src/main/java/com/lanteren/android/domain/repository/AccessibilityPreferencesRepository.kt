package com.lanteren.android.domain.repository

/**
 * High-contrast state is read synchronously, while updates and saves suspend.
 */
interface AccessibilityPreferencesRepository {
    fun isHighContrastEnabled(): Boolean
    suspend fun updateAccessibilityMode(enabled: Boolean)
    /**
     * Preferences are keyed by name, each with an on or off value.
     */
    suspend fun saveAccessibilityPreferences(preferences: Map<String, Boolean>)
}
