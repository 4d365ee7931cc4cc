package com.lanteren.android.domain.usecase.account.accessibility

import com.lanteren.android.domain.repository.AccessibilityPreferencesRepository
import javax.inject.Inject

/**
 * The accessibility preferences, stored only or as their features allow.
 */
class GetAccessibilityPreferencesUseCase @Inject constructor(
    private val accessibilityPreferencesRepository: AccessibilityPreferencesRepository
) {
    operator fun invoke(storedOnly: Boolean) = accessibilityPreferencesRepository.updateAccessibilityMode(storedOnly)
}
