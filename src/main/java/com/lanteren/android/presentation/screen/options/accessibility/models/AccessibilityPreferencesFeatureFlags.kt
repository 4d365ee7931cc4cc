/*
 * Holds five independent boolean flags, each defaulting to false, carried inside the accessibility
 * preferences view state.
 */
package com.lanteren.android.presentation.screen.options.accessibility.models

data class AccessibilityPreferencesFeatureFlags(
    val isSimplifyNavigationEnabled: Boolean = false,
    val isDisableAutoplayEnabled: Boolean = false,
    val isEnhancedContrastEnabled: Boolean = false,
    val isStatementEnabled: Boolean = false,
    val isContrastSystemEnabled: Boolean = false
)
