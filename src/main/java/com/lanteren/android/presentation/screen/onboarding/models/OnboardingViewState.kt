/*
 * Immutable screen state for onboarding. By default it has the user not connected, login buttons
 * shown, no steps and no fallback image.
 */
package com.lanteren.android.presentation.screen.onboarding.models

data class OnboardingViewState(
    val isUserConnected: Boolean = false,
    val onboardingAssets: OnboardingAssets = OnboardingAssets(),
    val onboardingSteps: List<OnboardingAssetType> = emptyList(),
    val displayLoginCTAs: Boolean = true,
    val displayFallbackLoginImage: Boolean = false
)
