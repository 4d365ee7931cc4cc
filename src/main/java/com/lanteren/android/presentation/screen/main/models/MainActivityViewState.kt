/*
 * Display state for the main screen. Both URL fields are nullable but default to an empty string,
 * and both bars start visible.
 */
package com.lanteren.android.presentation.screen.main.models

data class MainActivityViewState(
    val isFadingOut: Boolean = false,
    val cartUrl: String? = "",
    val confirmationPageUrl: String? = "",
    val shouldShowNavigationBar: Boolean = true,
    val shouldShowBottomBar: Boolean = true,
    val mainActivityFeatureFlags: MainActivityFeatureFlags = MainActivityFeatureFlags(),
)
