/*
 * Looks up one accessibility flag in the repository's preference map, which is fetched by passing
 * false.
 */
package com.lanteren.android.domain.usecase.account.accessibility

import com.lanteren.android.domain.repository.AccessibilityPreferencesRepository
import com.lanteren.foundation.model.domain.model.account.accessibility.AccessibilityPreferenceType
import javax.inject.Inject

class GetAccessibilityValueUseCase @Inject constructor(
    private val accessibilityPreferencesRepository: AccessibilityPreferencesRepository
) {
    fun getAccessibilityValue(type: AccessibilityPreferenceType): Result<Boolean> {
        return accessibilityPreferencesRepository.updateAccessibilityMode(false).map {
            // An absent or null entry reads as false, and a failed fetch stays failed.
            it[type] == true
        }
    }
}
