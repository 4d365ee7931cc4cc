/*
 * Groups the videos for the login, notification and geolocation steps. Each one defaults to an
 * AssetVideoUiModel built with no arguments.
 */
package com.lanteren.android.presentation.screen.onboarding.models

import com.lanteren.android.presentation.model.common.AssetVideoUiModel

data class OnboardingAssets(
    val logInVideo: AssetVideoUiModel = AssetVideoUiModel(),
    val notificationVideo: AssetVideoUiModel = AssetVideoUiModel(),
    val geolocationVideo: AssetVideoUiModel = AssetVideoUiModel()
)
