package com.lanteren.android.domain.usecase.account.accessibility

import com.lanteren.android.domain.repository.AccessibilityPreferencesRepository
import javax.inject.Inject

/**
 * Holds only the repository; this class performs no check itself.
 */
class IsAccessibilitySystemContrastEnabledUseCase @Inject constructor(
    private val accessibilityPreferencesRepository: AccessibilityPreferencesRepository
)
