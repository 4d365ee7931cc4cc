/*
 * Converts each tracking model into one analytics Hit. Screen objects become a DefaultScreenHit
 * with a fixed page name, screen name and page type. Events become a DefaultEventHit. The when is
 * exhaustive with no else branch, so a new subclass will not compile until it is mapped here. The
 * three click events that carry isOsa add a single Origin("OSA") property when the flag is true
 * and none otherwise. Both KISA entries add an origin and an entry point that is always the
 * SIGN_UP key. For example, origin OSA gives "osa" and a null origin gives "". The confirm event
 * is the only branch that sets an Interaction type and an eventAction.
 */
package com.lanteren.android.presentation.screen.authentication.models

import com.lanteren.android.presentation.screen.authentication.models.AuthenticationTrackingUiModel.*
import com.lanteren.foundation.model.domain.model.analytics.AdditionalProperty
import com.lanteren.foundation.model.domain.model.analytics.Hit
import com.lanteren.foundation.model.domain.model.analytics.Hit.EventHit.DefaultEventHit
import com.lanteren.foundation.model.domain.model.analytics.Hit.ScreenHit.DefaultScreenHit
import com.lanteren.foundation.model.domain.model.analytics.HitType

/**
 * screen fills pageType for most events; screen hits, the connectivity event and the KISA
 * confirm event ignore it and use fixed values.
 */
internal fun AuthenticationTrackingUiModel.toTrackingHit(screen: String): Hit = when(this) {
	// NotLoggedScreen and SignInScreen share the same screen name and page type and differ only in
	// page name.
	NotLoggedScreen -> DefaultScreenHit(
		pageName = "LVPass/MyLV/Identification",
		screenName = "mylv/identification",
		pageType = "connexion_module"
	)

	// Account creation is the only MyLV screen with its own screen name and page type. The other
	// two share theirs.
	RegisterScreen -> DefaultScreenHit(
		pageName = "LVPass/MyLV/Identification/CreateAnAccount",
		screenName = "mylv/account_creation",
		pageType = "account_creation"
	)

	// Its page name ends in /Login, the same path that the sign-in outcome events use as
	// eventScreen.
	SignInScreen -> DefaultScreenHit(
		pageName = "LVPass/MyLV/Identification/Login",
		screenName = "mylv/identification",
		pageType = "connexion_module"
	)

	// The OSA screen uses the same string for page name and screen name, unlike the MyLV screens.
	OsaAuthenticationScreen -> DefaultScreenHit(
		pageName = "LVPass/Authentication",
		screenName = "LVPass/Authentication",
		pageType = "OSA"
	)

	is KisaConsentsScreen -> DefaultScreenHit(
		pageName = "account_creation_kisa_consents",
		screenName = "account_creation_kisa_consents",
		pageType = "mylv_native_authentification",
		additionalProperties = listOf(
			AdditionalProperty.Origin(origin = origin?.trackingKey.orEmpty()),
			AdditionalProperty.EntryPoint(entryPoint = TrackingAuthEntryPoint.SIGN_UP.trackingKey)
		)
	)

	is RegisterClickEvent -> DefaultEventHit(
		eventScreen = "LVPass/MyLV/Identification",
		eventLabel = "CreateAnAccount",
		pageType = screen,
		eventCategory = "navigation",
		additionalProperties = if (isOsa) listOf(AdditionalProperty.Origin("OSA")) else emptyList(),
	)

	// Page type is fixed to "MyLV" here rather than taken from screen.
	OpenConnectivityFromWelcomePageEvent -> DefaultEventHit(
		eventScreen = "LVPass/MyLV/Identification",
		eventLabel = "connected_objects",
		pageType = "MyLV",
		eventCategory = "navigation"
	)

	// Failed and successful outcomes share eventScreen and the "response" category; only
	// eventLabel tells them apart.
	RegistrationFailedEvent -> DefaultEventHit(
		eventScreen = "LVPass/MyLV/Identification/CreateAnAccount",
		eventLabel = "Registration_Failed",
		pageType = screen,
		eventCategory = "response"
	)

	// This matches the failed case except for eventLabel. pageType comes from the caller's screen
	// argument, so the same outcome reported from two screens differs only there.
	RegistrationSuccessfulEvent -> DefaultEventHit(
		eventScreen = "LVPass/MyLV/Identification/CreateAnAccount",
		eventLabel = "Registration_Successful",
		pageType = screen,
		eventCategory = "response"
	)

	is LoginInClickEvent -> DefaultEventHit(
		eventScreen = "LVPass/MyLV/Identification",
		eventLabel = "Login",
		pageType = screen,
		eventCategory = "navigation",
		additionalProperties = if (isOsa) listOf(AdditionalProperty.Origin("OSA")) else emptyList(),
	)

	// The sign-in outcomes use the Login path as eventScreen, while LoginInClickEvent uses the
	// parent identification path. Editing one path does not change the other.
	SignInFailedEvent -> DefaultEventHit(
		eventScreen = "LVPass/MyLV/Identification/Login",
		eventLabel = "Login_Failed",
		pageType = screen,
		eventCategory = "response"
	)

	// This mirrors SignInFailedEvent and differs only in the Login_Successful label.
	SignInSuccessfulEvent -> DefaultEventHit(
		eventScreen = "LVPass/MyLV/Identification/Login",
		eventLabel = "Login_Successful",
		pageType = screen,
		eventCategory = "response"
	)

	is ContinueAsGuestClickedEvent -> DefaultEventHit(
		eventScreen = "LVPass/MyLV/Identification",
		eventLabel = "guest",
		pageType = screen,
		eventCategory = "navigation",
		additionalProperties = if (isOsa) listOf(AdditionalProperty.Origin("OSA")) else emptyList(),
	)

	// This event has no isOsa flag, so unlike the other navigation clicks it never passes
	// additionalProperties.
	ManageSettingsClickedEvent -> DefaultEventHit(
		eventScreen = "LVPass/MyLV/Identification",
		eventLabel = "manage_settings",
		pageType = screen,
		eventCategory = "navigation"
	)

	is OnConfirmKisaConsentsEvent -> DefaultEventHit(
		type = HitType.Interaction,
		eventScreen = "account_creation_kisa_consents",
		eventLabel = "consent_confirm",
		pageType = "mylv_native",
		eventCategory = "click",
		eventAction = "mylv_native_authentification",
		additionalProperties = listOf(
			AdditionalProperty.ContentId(id = "kisa_consent_step"),
			AdditionalProperty.Origin(origin = origin?.trackingKey.orEmpty()),
			AdditionalProperty.EntryPoint(entryPoint = TrackingAuthEntryPoint.SIGN_UP.trackingKey)
		)
	)
}
