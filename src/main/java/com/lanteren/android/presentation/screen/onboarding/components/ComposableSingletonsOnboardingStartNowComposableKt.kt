package com.lanteren.android.presentation.screen.onboarding.components

import androidx.compose.runtime.Composable
import com.lanteren.android.presentation.screen.onboarding.models.OnboardingViewState

/**
 * Shared preview lambda for the start screen; the default state means logged out with no steps
 * unless the defaults say otherwise.
 */
object ComposableSingletonsOnboardingStartNowComposableKt {

    // Preview of the start screen with a default state and no-op callbacks.
    internal val `lambda$1087292525`: @Composable () -> Unit = {
        OnboardingStartNowComposable(OnboardingViewState(), {}, {}, {})
    }
}
