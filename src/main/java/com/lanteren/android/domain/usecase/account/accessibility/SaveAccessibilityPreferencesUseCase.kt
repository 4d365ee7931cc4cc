/*
 * Passes the given map to the repository unchanged and returns whatever that save call returns;
 * nothing here filters the map or merges it with values already stored.
 */
package com.lanteren.android.domain.usecase.account.accessibility

import com.lanteren.android.domain.repository.AccessibilityPreferencesRepository
import com.lanteren.foundation.model.domain.model.account.accessibility.AccessibilityPreferenceType
import javax.inject.Inject

/**
 * Stores the accessibility preferences.
 */
class SaveAccessibilityPreferencesUseCase @Inject constructor(
    private val accessibilityPreferencesRepository: AccessibilityPreferencesRepository
) {
    operator fun invoke(values: Map<AccessibilityPreferenceType, Boolean>) =
        accessibilityPreferencesRepository.saveAccessibilityPreferences(values)
}
