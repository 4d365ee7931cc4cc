/*
 * The UI copy of the domain onboarding states, produced by the toUiModel mapper.
 */
package com.lanteren.android.presentation.screen.onboarding.models

enum class OnboardingStateUiModel {
    NOT_STARTED, START, GEOLOCATION, NOTIFICATION, ICONS, DONE
}
