package com.lanteren.android.presentation.screen.authentication.social.models

import com.lanteren.foundation.model.domain.model.analytics.AdditionalProperty
import com.lanteren.foundation.model.domain.model.analytics.Hit
import com.lanteren.foundation.model.domain.model.analytics.HitType

fun SocialRegisterTrackingUiModel.toSocialRegisterHit(): Hit.EventHit.DefaultEventHit =
    when (this) {
        is SocialRegisterTrackingUiModel.OnSocialRegisterClickEvent -> Hit.EventHit.DefaultEventHit(
            eventType = HitType.Interaction,
            eventBusinessName = "account_creation",
            eventId = "continue_with_google_cta",
            eventVersion = "mylv_native",
            eventAction = "click",
            eventDestinationSolution = "mylv_native_authentification",
            additionalProperties = listOf(
                AdditionalProperty.ChannelId("social_sign_up"),
                AdditionalProperty.Origin(origin?.trackingKey ?: ""),
                AdditionalProperty.EntryPoint(entryPoint?.trackingKey ?: ""),
            ),
        )

        is SocialRegisterTrackingUiModel.OnSocialRegisterCloseEvent -> Hit.EventHit.DefaultEventHit(
            eventType = HitType.Interaction,
            eventBusinessName = "account_creation",
            eventId = "close_popin",
            eventVersion = "mylv_native",
            eventAction = "click",
            eventDestinationSolution = "mylv_native_authentification",
            additionalProperties = listOf(
                AdditionalProperty.ChannelId("social_sign_up"),
                AdditionalProperty.Origin(origin?.trackingKey ?: ""),
                AdditionalProperty.EntryPoint(entryPoint?.trackingKey ?: ""),
            ),
        )

        is SocialRegisterTrackingUiModel.OnSocialRegisterConfirmEvent -> Hit.EventHit.DefaultEventHit(
            eventType = HitType.Interaction,
            eventBusinessName = "account_creation",
            eventId = "confirm_google_sign_up_cta",
            eventVersion = "mylv_native",
            eventAction = "click",
            eventDestinationSolution = "mylv_native_authentification",
            additionalProperties = listOf(
                AdditionalProperty.ChannelId("social_sign_up"),
                AdditionalProperty.ContentId("google_sign_up"),
                AdditionalProperty.Origin(origin?.trackingKey ?: ""),
                AdditionalProperty.EntryPoint(entryPoint?.trackingKey ?: ""),
            ),
        )

        is SocialRegisterTrackingUiModel.OnSocialRegisterPrivacyCheckBoxEvent -> Hit.EventHit.DefaultEventHit(
            eventType = HitType.Interaction,
            eventBusinessName = "account_creation",
            eventId = if (isChecked) "untick_checkbox" else "tick_checkbox",
            eventVersion = "mylv_native",
            eventAction = "click",
            eventDestinationSolution = "mylv_native_authentification",
            additionalProperties = listOf(
                AdditionalProperty.ChannelId("social_sign_up"),
                AdditionalProperty.ContentId("google_sign_up"),
                AdditionalProperty.Origin(origin?.trackingKey ?: ""),
                AdditionalProperty.EntryPoint(entryPoint?.trackingKey ?: ""),
            ),
        )

        is SocialRegisterTrackingUiModel.OnSocialRegisterPrivacyLinkEvent -> Hit.EventHit.DefaultEventHit(
            eventType = HitType.Interaction,
            eventBusinessName = "account_creation",
            eventId = "privacy_policy",
            eventVersion = "mylv_native",
            eventAction = "click",
            eventDestinationSolution = "mylv_native_authentification",
            additionalProperties = listOf(
                AdditionalProperty.ChannelId("social_sign_up"),
                AdditionalProperty.ContentId("google_sign_up"),
                AdditionalProperty.Origin(origin?.trackingKey ?: ""),
                AdditionalProperty.EntryPoint(entryPoint?.trackingKey ?: ""),
            ),
        )

        is SocialRegisterTrackingUiModel.OnSocialRegisterCloseProfileEvent -> Hit.EventHit.DefaultEventHit(
            eventType = HitType.Interaction,
            eventBusinessName = "account_creation",
            eventId = "close_google_sign_up",
            eventVersion = "mylv_native",
            eventAction = "click",
            eventDestinationSolution = "mylv_native_authentification",
            additionalProperties = listOf(
                AdditionalProperty.ChannelId("social_sign_up"),
                AdditionalProperty.ContentId("google_sign_up"),
                AdditionalProperty.Origin(origin?.trackingKey ?: ""),
                AdditionalProperty.EntryPoint(entryPoint?.trackingKey ?: ""),
            ),
        )

        is SocialRegisterTrackingUiModel.OnSocialRegisterSuccessEvent -> Hit.EventHit.DefaultEventHit(
            eventType = HitType.Register,
            eventBusinessName = "account_creation",
            eventId = "registration_successful",
            eventVersion = "mylv_native",
            eventAction = "create_an_account",
            eventDestinationSolution = "mylv_native_authentification",
            additionalProperties = listOf(
                AdditionalProperty.ChannelId("social_sign_up"),
                AdditionalProperty.ContentId("google_sign_up"),
                AdditionalProperty.Origin(origin?.trackingKey ?: ""),
                AdditionalProperty.EntryPoint(entryPoint?.trackingKey ?: ""),
            ),
        )

        is SocialRegisterTrackingUiModel.OnSocialRegisterFailureEvent -> Hit.EventHit.DefaultEventHit(
            eventType = HitType.Interaction,
            eventBusinessName = "account_creation",
            eventId = "registration_failed",
            eventVersion = "mylv_native",
            eventAction = "event",
            eventDestinationSolution = "mylv_native_authentification",
            additionalProperties = listOf(
                AdditionalProperty.ChannelId("social_sign_up"),
                AdditionalProperty.ContentId("google_sign_up"),
                AdditionalProperty.Origin(origin?.trackingKey ?: ""),
                AdditionalProperty.EntryPoint(entryPoint?.trackingKey ?: ""),
            ),
        )
    }
