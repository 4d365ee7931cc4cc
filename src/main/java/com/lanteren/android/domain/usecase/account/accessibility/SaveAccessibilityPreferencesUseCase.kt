package com.lanteren.android.domain.usecase.account.accessibility

import com.lanteren.android.domain.repository.AccessibilityPreferencesRepository
import javax.inject.Inject

/**
 * Holds only the repository and exposes no operation of its own.
 */
class SaveAccessibilityPreferencesUseCase @Inject constructor(
    private val accessibilityPreferencesRepository: AccessibilityPreferencesRepository
)
