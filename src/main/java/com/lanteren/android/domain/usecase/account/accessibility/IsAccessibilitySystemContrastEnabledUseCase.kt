/*
 * Returns the repository's answer directly as a plain Boolean, with no Result wrapping or
 * suspension, so any exception thrown there reaches the caller.
 */
package com.lanteren.android.domain.usecase.account.accessibility

import com.lanteren.android.domain.repository.AccessibilityPreferencesRepository
import javax.inject.Inject

/**
 * Tells whether the system high-contrast setting is on.
 */
class IsAccessibilitySystemContrastEnabledUseCase @Inject constructor(
    private val accessibilityPreferencesRepository: AccessibilityPreferencesRepository
) {
    operator fun invoke(): Boolean = accessibilityPreferencesRepository.isHighContrastEnabled()
}
