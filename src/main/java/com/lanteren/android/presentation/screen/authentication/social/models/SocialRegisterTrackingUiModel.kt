/*
 * Defines the tracking events of the social sign-up flow and maps each one to an analytics event
 * hit. Every event carries an optional origin and entry point, and the checkbox event also carries
 * a tick state. toSocialRegisterHit builds the hit with an exhaustive when over the sealed
 * interface, so a new event type fails to compile until it gets its own branch. All hits share the
 * account_creation category, one screen name and the social_sign_up channel, and they end with the
 * origin and entry point properties.
 */
package com.lanteren.android.presentation.screen.authentication.social.models

import com.lanteren.android.presentation.screen.authentication.models.TrackingAuthEntryPoint
import com.lanteren.android.presentation.screen.authentication.models.TrackingAuthOrigin
import com.lanteren.foundation.model.domain.model.analytics.AdditionalProperty
import com.lanteren.foundation.model.domain.model.analytics.Hit
import com.lanteren.foundation.model.domain.model.analytics.HitType

/**
 * Sealed, so the when in toSocialRegisterHit can stay exhaustive without an else branch. The
 * events differ only in the label, action, type and content id their hits get.
 */
sealed interface SocialRegisterTrackingUiModel {

    /**
     * Maps to the continue_with_google_cta label. Unlike most events, its hit has no ContentId
     * property.
     */
    data class OnSocialRegisterClickEvent(
        val origin: TrackingAuthOrigin?,
        val entryPoint: TrackingAuthEntryPoint?,
    ) : SocialRegisterTrackingUiModel

    /**
     * Maps to the close_popin label. Like the click event it has no ContentId, so its hit carries
     * three additional properties instead of four.
     */
    data class OnSocialRegisterCloseEvent(
        val origin: TrackingAuthOrigin?,
        val entryPoint: TrackingAuthEntryPoint?,
    ) : SocialRegisterTrackingUiModel

    /**
     * Maps to the close_google_sign_up label with the google_sign_up content id.
     */
    data class OnSocialRegisterCloseProfileEvent(
        val origin: TrackingAuthOrigin?,
        val entryPoint: TrackingAuthEntryPoint?,
    ) : SocialRegisterTrackingUiModel

    /**
     * Maps to the confirm_google_sign_up_cta label. Like every branch after it in the when, it
     * adds the google_sign_up ContentId right after the channel id.
     */
    data class OnSocialRegisterConfirmEvent(
        val origin: TrackingAuthOrigin?,
        val entryPoint: TrackingAuthEntryPoint?,
    ) : SocialRegisterTrackingUiModel

    /**
     * Maps to the registration_failed label with the action "event" rather than "click", though
     * its hit type stays Interaction.
     */
    data class OnSocialRegisterFailureEvent(
        val origin: TrackingAuthOrigin?,
        val entryPoint: TrackingAuthEntryPoint?,
    ) : SocialRegisterTrackingUiModel

    /**
     * The only event with state beyond origin and entry point: isChecked chooses between the two
     * checkbox labels of the hit.
     */
    data class OnSocialRegisterPrivacyCheckBoxEvent(
        val origin: TrackingAuthOrigin?,
        val entryPoint: TrackingAuthEntryPoint?,
        val isChecked: Boolean,
    ) : SocialRegisterTrackingUiModel

    /**
     * Maps to the privacy_policy label, with the same four additional properties as the confirm
     * event.
     */
    data class OnSocialRegisterPrivacyLinkEvent(
        val origin: TrackingAuthOrigin?,
        val entryPoint: TrackingAuthEntryPoint?,
    ) : SocialRegisterTrackingUiModel

    /**
     * The only event mapped to HitType.Register, with the action create_an_account instead of
     * click.
     */
    data class OnSocialRegisterSuccessEvent(
        val origin: TrackingAuthOrigin?,
        val entryPoint: TrackingAuthEntryPoint?,
    ) : SocialRegisterTrackingUiModel
}

/**
 * Each call builds a new hit from the event's fields. A null origin or entry point becomes an
 * empty tracking key, so both properties are always present and always come last. For example,
 * OnSocialRegisterConfirmEvent(null, null) yields ChannelId("social_sign_up"),
 * ContentId("google_sign_up"), Origin("") and EntryPoint(""), in that order.
 */
internal fun SocialRegisterTrackingUiModel.toSocialRegisterHit(): Hit.EventHit.DefaultEventHit =
    when (this) {
        is SocialRegisterTrackingUiModel.OnSocialRegisterClickEvent -> Hit.EventHit.DefaultEventHit(
            type = HitType.Interaction,
            eventCategory = "account_creation",
            eventLabel = "continue_with_google_cta",
            eventAction = "click",
            eventScreen = "mylv_native_authentification",
            additionalProperties = listOf(
                AdditionalProperty.ChannelId("social_sign_up"),
                AdditionalProperty.Origin(origin?.trackingKey ?: ""),
                AdditionalProperty.EntryPoint(entryPoint?.trackingKey ?: ""),
            ),
        )

        is SocialRegisterTrackingUiModel.OnSocialRegisterCloseEvent -> Hit.EventHit.DefaultEventHit(
            type = HitType.Interaction,
            eventCategory = "account_creation",
            eventLabel = "close_popin",
            eventAction = "click",
            eventScreen = "mylv_native_authentification",
            additionalProperties = listOf(
                AdditionalProperty.ChannelId("social_sign_up"),
                AdditionalProperty.Origin(origin?.trackingKey ?: ""),
                AdditionalProperty.EntryPoint(entryPoint?.trackingKey ?: ""),
            ),
        )

        is SocialRegisterTrackingUiModel.OnSocialRegisterConfirmEvent -> Hit.EventHit.DefaultEventHit(
            type = HitType.Interaction,
            eventCategory = "account_creation",
            eventLabel = "confirm_google_sign_up_cta",
            eventAction = "click",
            eventScreen = "mylv_native_authentification",
            additionalProperties = listOf(
                AdditionalProperty.ChannelId("social_sign_up"),
                AdditionalProperty.ContentId("google_sign_up"),
                AdditionalProperty.Origin(origin?.trackingKey ?: ""),
                AdditionalProperty.EntryPoint(entryPoint?.trackingKey ?: ""),
            ),
        )

        is SocialRegisterTrackingUiModel.OnSocialRegisterPrivacyCheckBoxEvent -> Hit.EventHit.DefaultEventHit(
            type = HitType.Interaction,
            eventCategory = "account_creation",
            eventLabel = if (isChecked) "untick_checkbox" else "tick_checkbox",
            eventAction = "click",
            eventScreen = "mylv_native_authentification",
            additionalProperties = listOf(
                AdditionalProperty.ChannelId("social_sign_up"),
                AdditionalProperty.ContentId("google_sign_up"),
                AdditionalProperty.Origin(origin?.trackingKey ?: ""),
                AdditionalProperty.EntryPoint(entryPoint?.trackingKey ?: ""),
            ),
        )

        is SocialRegisterTrackingUiModel.OnSocialRegisterPrivacyLinkEvent -> Hit.EventHit.DefaultEventHit(
            type = HitType.Interaction,
            eventCategory = "account_creation",
            eventLabel = "privacy_policy",
            eventAction = "click",
            eventScreen = "mylv_native_authentification",
            additionalProperties = listOf(
                AdditionalProperty.ChannelId("social_sign_up"),
                AdditionalProperty.ContentId("google_sign_up"),
                AdditionalProperty.Origin(origin?.trackingKey ?: ""),
                AdditionalProperty.EntryPoint(entryPoint?.trackingKey ?: ""),
            ),
        )

        is SocialRegisterTrackingUiModel.OnSocialRegisterCloseProfileEvent -> Hit.EventHit.DefaultEventHit(
            type = HitType.Interaction,
            eventCategory = "account_creation",
            eventLabel = "close_google_sign_up",
            eventAction = "click",
            eventScreen = "mylv_native_authentification",
            additionalProperties = listOf(
                AdditionalProperty.ChannelId("social_sign_up"),
                AdditionalProperty.ContentId("google_sign_up"),
                AdditionalProperty.Origin(origin?.trackingKey ?: ""),
                AdditionalProperty.EntryPoint(entryPoint?.trackingKey ?: ""),
            ),
        )

        is SocialRegisterTrackingUiModel.OnSocialRegisterSuccessEvent -> Hit.EventHit.DefaultEventHit(
            type = HitType.Register,
            eventCategory = "account_creation",
            eventLabel = "registration_successful",
            eventAction = "create_an_account",
            eventScreen = "mylv_native_authentification",
            additionalProperties = listOf(
                AdditionalProperty.ChannelId("social_sign_up"),
                AdditionalProperty.ContentId("google_sign_up"),
                AdditionalProperty.Origin(origin?.trackingKey ?: ""),
                AdditionalProperty.EntryPoint(entryPoint?.trackingKey ?: ""),
            ),
        )

        is SocialRegisterTrackingUiModel.OnSocialRegisterFailureEvent -> Hit.EventHit.DefaultEventHit(
            type = HitType.Interaction,
            eventCategory = "account_creation",
            eventLabel = "registration_failed",
            eventAction = "event",
            eventScreen = "mylv_native_authentification",
            additionalProperties = listOf(
                AdditionalProperty.ChannelId("social_sign_up"),
                AdditionalProperty.ContentId("google_sign_up"),
                AdditionalProperty.Origin(origin?.trackingKey ?: ""),
                AdditionalProperty.EntryPoint(entryPoint?.trackingKey ?: ""),
            ),
        )
    }
