package com.lanteren.android.presentation.screen.onboarding.components

import androidx.compose.runtime.Composable

/**
 * Single reused preview lambda for the transition screen.
 */
object ComposableSingletonsOnboardingTransitionComposableKt {

    // Preview of the transition screen with a no-op callback.
    internal val `lambda$869924948`: @Composable () -> Unit = {
        OnboardingTransition({})
    }
}
