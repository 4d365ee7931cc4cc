/*
 * Keeps two preview lambdas for the preference screens. One passes OnboardingPreferenceContent a
 * sample AssetVideoUiModel, a CoreR string resource id and an empty callback. The other builds an
 * OnboardingViewState for a logged-in user, with steps for geolocation, icons and notifications in
 * that order, and hands it to OnboardingGeolocation with three empty callbacks.
 */
package com.lanteren.android.presentation.screen.onboarding.components

import androidx.compose.runtime.Composable
import com.lanteren.android.presentation.model.common.AssetVideoUiModel
import com.lanteren.android.presentation.screen.onboarding.models.OnboardingAssetType
import com.lanteren.android.presentation.screen.onboarding.models.OnboardingViewState
import com.lanteren.foundation.resources.phrase.CoreR

/**
 * Neither lambda captures outside state, so sharing one instance between callers changes nothing
 * they draw: every call reads only the fixed arguments written here.
 */
object ComposableSingletonsOnboardingPreferencesComposableKt {

    // Preview of a single preference step with a sample video and the notifications description.
    internal val `lambda$917438507`: @Composable () -> Unit = {
        OnboardingPreferenceContent(
            AssetVideoUiModel(
                videoUrl = "https://duckduckgo.com/?q=platonem",
                placeholderUrl = "https://www.google.com/#q=intellegat"
            ),
            CoreR.string.onboarding_logged_in_notifications_description,
            {}
        )
    }

    // Preview of the geolocation step with all three preference steps enabled.
    internal val `lambda$1479506814`: @Composable () -> Unit = {
        OnboardingGeolocation(
            OnboardingViewState(
                isLoggedIn = true,
                steps = listOf(
                    OnboardingAssetType.GEOLOCATION,
                    OnboardingAssetType.ICONS,
                    OnboardingAssetType.NOTIFICATIONS
                )
            ),
            {},
            {},
            {}
        )
    }
}
