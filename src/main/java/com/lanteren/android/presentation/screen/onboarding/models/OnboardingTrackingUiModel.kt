/*
 * A closed set of onboarding tracking cases, made up of screen views, click events and permission
 * allowed or refused events. Only the icon confirmation carries a value.
 */
package com.lanteren.android.presentation.screen.onboarding.models

sealed interface OnboardingTrackingUiModel {

    /**
     * Each case is a data object, so it is a singleton and prints its own name. A when over this
     * sealed interface can cover every case without an else branch.
     */
    data object StartScreen : OnboardingTrackingUiModel
    data object StartClickEvent : OnboardingTrackingUiModel
    data object LogInClickEvent : OnboardingTrackingUiModel
    data object SignUpClickEvent : OnboardingTrackingUiModel
    data object GuestClickEvent : OnboardingTrackingUiModel
    data object AuthenticationScreen : OnboardingTrackingUiModel
    data object NotificationScreen : OnboardingTrackingUiModel
    data object NotificationsAllowedEvent : OnboardingTrackingUiModel
    data object NotificationsRefusedEvent : OnboardingTrackingUiModel
    data object NotificationsContinueClickEvent : OnboardingTrackingUiModel
    data object GeolocationScreen : OnboardingTrackingUiModel
    data object GeolocationAllowedEvent : OnboardingTrackingUiModel
    data object GeolocationRefusedEvent : OnboardingTrackingUiModel
    data object GeolocationContinueClickEvent : OnboardingTrackingUiModel
    data object IconsScreen : OnboardingTrackingUiModel
    /**
     * This is a data class rather than an object because it carries the chosen icon id, and two
     * instances are equal only when their ids match.
     */
    data class IconsConfirmClickEvent(val iconId: String) : OnboardingTrackingUiModel
}
