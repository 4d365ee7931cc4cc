package com.lanteren.android.domain.repository

import com.lanteren.foundation.model.domain.model.account.accessibility.AccessibilityPreferenceType

/**
 * High-contrast state is read from the system; the preferences are stored on the device.
 */
interface AccessibilityPreferencesRepository {
    fun isHighContrastEnabled(): Boolean

    /**
     * The stored preferences; unless storedOnly, each is kept on only while its feature is on.
     */
    fun updateAccessibilityMode(storedOnly: Boolean): Result<Map<AccessibilityPreferenceType, Boolean>>

    fun saveAccessibilityPreferences(values: Map<AccessibilityPreferenceType, Boolean>): Result<Unit>
}
