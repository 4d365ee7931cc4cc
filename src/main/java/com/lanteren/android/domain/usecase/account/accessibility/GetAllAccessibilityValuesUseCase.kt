/*
 * Narrows the repository's preference map, fetched by passing false, to the requested types, and a
 * failed fetch passes through unchanged.
 */
package com.lanteren.android.domain.usecase.account.accessibility

import com.lanteren.android.domain.repository.AccessibilityPreferencesRepository
import com.lanteren.foundation.model.domain.model.account.accessibility.AccessibilityPreferenceType
import javax.inject.Inject

class GetAllAccessibilityValuesUseCase @Inject constructor(
    private val accessibilityPreferencesRepository: AccessibilityPreferencesRepository
) {
    fun getAllAccessibilityValues(vararg types: AccessibilityPreferenceType): Result<Map<AccessibilityPreferenceType, Boolean>> {
        return accessibilityPreferencesRepository.updateAccessibilityMode(false).map {
            // Requested types that are missing from the map are not added, and calling with no
            // arguments gives an empty map.
            it.filter { (key, _) -> key in types }
        }
    }
}
