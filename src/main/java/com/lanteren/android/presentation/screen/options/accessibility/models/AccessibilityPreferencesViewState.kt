/*
 * Three accessibility toggles plus a feature-flag set, all defaulting to false, so a no-argument
 * instance means everything off.
 */
package com.lanteren.android.presentation.screen.options.accessibility.models

data class AccessibilityPreferencesViewState(
    val simplifiedNavigation: Boolean = false,
    val disableAutoplay: Boolean = false,
    val enhancedContrast: Boolean = false,
    val featureFlags: AccessibilityPreferencesFeatureFlags = AccessibilityPreferencesFeatureFlags()
)
