package com.lanteren.android.presentation.screen.authentication.models

import com.renvivel.perfectlib.photo.template.b0
import com.lanteren.android.presentation.screen.authentication.models.AuthenticationTrackingUiModel.*
import com.lanteren.foundation.model.domain.model.analytics.AdditionalProperty
import com.lanteren.foundation.model.domain.model.analytics.Hit
import com.lanteren.foundation.model.domain.model.analytics.Hit.EventHit.DefaultEventHit
import com.lanteren.foundation.model.domain.model.analytics.Hit.ScreenHit.DefaultScreenHit
import com.lanteren.foundation.model.domain.model.analytics.HitType

/**
 * screen fills eventLocation for most events; screen hits, the connectivity event and the KISA
 * confirm event ignore it and use fixed values.
 */
internal fun AuthenticationTrackingUiModel.toTrackingHit(screen: String): Hit = when(this) {
	// NotLoggedScreen and SignInScreen share the same path and originName and differ only in
	// title.
	NotLoggedScreen -> DefaultScreenHit(
		title = "LVPass/MyLV/Identification",
		path = "mylv/identification",
		originName = "connexion_module"
	)

	RegisterScreen -> DefaultScreenHit(
		title = "LVPass/MyLV/Identification/CreateAnAccount",
		path = "mylv/account_creation",
		originName = "account_creation"
	)

	SignInScreen -> DefaultScreenHit(
		title = "LVPass/MyLV/Identification/Login",
		path = "mylv/identification",
		originName = "connexion_module"
	)

	// The OSA screen uses the same string for title and path, unlike the MyLV screens.
	OsaAuthenticationScreen -> DefaultScreenHit(
		title = "LVPass/Authentication",
		path = "LVPass/Authentication",
		originName = "OSA"
	)

	is KisaConsentsScreen -> DefaultScreenHit(
		title = "account_creation_kisa_consents",
		path = "account_creation_kisa_consents",
		originName = "mylv_native_authentification",
		additionalProperties = listOf(
			AdditionalProperty.Origin(origin = origin?.trackingKey.orEmpty()),
			AdditionalProperty.EntryPoint(entryPoint = TrackingAuthEntryPoint.SIGN_UP.trackingKey)
		)
	)

	is RegisterClickEvent -> DefaultEventHit(
		screenTitle = "LVPass/MyLV/Identification",
		eventLabel = "CreateAnAccount",
		eventLocation = screen,
		eventCategory = "navigation",
		additionalProperties = if (isOsa) b0.p("OSA") else emptyList(),
	)

	// Location is fixed to "MyLV" here rather than taken from screen.
	OpenConnectivityFromWelcomePageEvent -> DefaultEventHit(
		screenTitle = "LVPass/MyLV/Identification",
		eventLabel = "connected_objects",
		eventLocation = "MyLV",
		eventCategory = "navigation"
	)

	// Failed and successful outcomes share screenTitle and the "response" category; only
	// eventLabel tells them apart.
	RegistrationFailedEvent -> DefaultEventHit(
		screenTitle = "LVPass/MyLV/Identification/CreateAnAccount",
		eventLabel = "Registration_Failed",
		eventLocation = screen,
		eventCategory = "response"
	)

	RegistrationSuccessfulEvent -> DefaultEventHit(
		screenTitle = "LVPass/MyLV/Identification/CreateAnAccount",
		eventLabel = "Registration_Successful",
		eventLocation = screen,
		eventCategory = "response"
	)

	is LoginInClickEvent -> DefaultEventHit(
		screenTitle = "LVPass/MyLV/Identification",
		eventLabel = "Login",
		eventLocation = screen,
		eventCategory = "navigation",
		additionalProperties = if (isOsa) b0.p("OSA") else emptyList(),
	)

	SignInFailedEvent -> DefaultEventHit(
		screenTitle = "LVPass/MyLV/Identification/Login",
		eventLabel = "Login_Failed",
		eventLocation = screen,
		eventCategory = "response"
	)

	SignInSuccessfulEvent -> DefaultEventHit(
		screenTitle = "LVPass/MyLV/Identification/Login",
		eventLabel = "Login_Successful",
		eventLocation = screen,
		eventCategory = "response"
	)

	is ContinueAsGuestClickedEvent -> DefaultEventHit(
		screenTitle = "LVPass/MyLV/Identification",
		eventLabel = "guest",
		eventLocation = screen,
		eventCategory = "navigation",
		additionalProperties = if (isOsa) b0.p("OSA") else emptyList(),
	)

	// Unlike the guest, login and register clicks, this event never adds OSA properties.
	ManageSettingsClickedEvent -> DefaultEventHit(
		screenTitle = "LVPass/MyLV/Identification",
		eventLabel = "manage_settings",
		eventLocation = screen,
		eventCategory = "navigation"
	)

	is OnConfirmKisaConsentsEvent -> DefaultEventHit(
		shortTitle = HitType.Interaction,
		screenTitle = "account_creation_kisa_consents",
		eventLabel = "consent_confirm",
		eventLocation = "mylv_native",
		eventCategory = "click",
		path = "mylv_native_authentification",
		additionalProperties = listOf(
			AdditionalProperty.ContentId(contentIdValue = "kisa_consent_step"),
			AdditionalProperty.Origin(origin = origin?.trackingKey.orEmpty()),
			AdditionalProperty.EntryPoint(entryPoint = TrackingAuthEntryPoint.SIGN_UP.trackingKey)
		)
	)
}
