/*
 * Defines the authentication screens and user events that get tracked, as one closed hierarchy.
 * Because it is sealed, toTrackingHit's when has no else branch, and each new subclass must be
 * mapped there. Some members carry data that becomes extra hit properties: an isOsa flag that
 * defaults to false, or a nullable origin.
 */
package com.lanteren.android.presentation.screen.authentication.models

sealed class AuthenticationTrackingUiModel {
	data object NotLoggedScreen: AuthenticationTrackingUiModel()
	data object RegisterScreen: AuthenticationTrackingUiModel()
	data object SignInScreen: AuthenticationTrackingUiModel()
	data object OsaAuthenticationScreen: AuthenticationTrackingUiModel()
	/**
	 * A null origin is not dropped; it is sent as an empty origin string.
	 */
	data class KisaConsentsScreen(val origin: TrackingAuthOrigin?): AuthenticationTrackingUiModel()

	data class RegisterClickEvent(val isOsa: Boolean = false): AuthenticationTrackingUiModel()
	data object OpenConnectivityFromWelcomePageEvent: AuthenticationTrackingUiModel()
	data object RegistrationFailedEvent: AuthenticationTrackingUiModel()
	data object RegistrationSuccessfulEvent: AuthenticationTrackingUiModel()
	data class LoginInClickEvent(val isOsa: Boolean = false): AuthenticationTrackingUiModel()
	data object SignInFailedEvent: AuthenticationTrackingUiModel()
	data object SignInSuccessfulEvent: AuthenticationTrackingUiModel()
	data class ContinueAsGuestClickedEvent(val isOsa: Boolean = false): AuthenticationTrackingUiModel()
	data object ManageSettingsClickedEvent: AuthenticationTrackingUiModel()
	data class OnConfirmKisaConsentsEvent(val origin: TrackingAuthOrigin?): AuthenticationTrackingUiModel()
}
