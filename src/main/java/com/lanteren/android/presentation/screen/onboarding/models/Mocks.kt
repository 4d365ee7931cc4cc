/*
 * A lazily built sample view state with default assets and no onboarding steps.
 */
package com.lanteren.android.presentation.screen.onboarding.models

val mockOnboarding by lazy {
    OnboardingViewState(
        onboardingAssets = OnboardingAssets(),
        onboardingSteps = emptyList(),
    )
}
