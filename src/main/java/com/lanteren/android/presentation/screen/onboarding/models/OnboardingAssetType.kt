/*
 * The kinds of onboarding step that a view state's step list can hold.
 */
package com.lanteren.android.presentation.screen.onboarding.models

enum class OnboardingAssetType {
    NOTIFICATIONS, GEOLOCATION, ICONS
}
