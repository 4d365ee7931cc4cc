package com.lanteren.android.presentation.contact.models

import com.lanteren.android.presentation.contact.compose.ContactUsMethod
import com.lanteren.foundation.model.domain.model.analytics.AdditionalProperty
import com.lanteren.foundation.model.domain.model.analytics.Hit
import com.lanteren.foundation.model.domain.model.analytics.HitType

/**
 * Maps each tracking model to one analytics hit. The when is exhaustive over the sealed class, so
 * adding a subclass fails to compile until it gets a mapping here. Contact-us screen and click
 * hits keep the default hit type; the Zenberix close, minimise, notification, app-link and
 * consent hits set HitType.LiveChat. The page name goes to eventScreen, the ux type to
 * eventCategory and the interaction name to eventAction.
 */
fun ContactUsTrackingUiModel.toHit(): Hit =
    when (this) {
        is ContactUsTrackingUiModel.ContactUsScreen ->
            Hit.ScreenHit.DefaultScreenHit(
                screenName = "contact_us",
                pageName = "contact_us",
                pageType = "contact_us",
                additionalProperties =
                    listOf(
                        AdditionalProperty.ContentId(
                            id = if (isChatEnabled) "chat_enabled" else "chat_disabled",
                        ),
                        AdditionalProperty.Origin(origin = origin),
                    ),
            )

        is ContactUsTrackingUiModel.ZenberixScreen ->
            Hit.ScreenHit.DefaultScreenHit(
                screenName = "zenberix_chat",
                pageName = "zenberix_chat",
                pageType = "zenberix_chat",
            )

        is ContactUsTrackingUiModel.OnViewMoreClickEvent ->
            Hit.EventHit.DefaultEventHit(
                eventScreen = "contact_us",
                eventLabel = null,
                eventCategory = "contact_us",
                eventAction = "click_view_more",
                additionalProperties =
                    listOf(
                        AdditionalProperty.Origin(origin = origin),
                    ),
            )

        is ContactUsTrackingUiModel.OnContactMethodClickEvent ->
            Hit.EventHit.DefaultEventHit(
                eventScreen = "contact_us",
                eventLabel = null,
                eventCategory = "contact_us",
                eventAction = when (contactUsMethod) {
                    is ContactUsMethod.Chat -> "open_chat"
                    is ContactUsMethod.Sms -> "open_sms"
                    is ContactUsMethod.PhoneCall -> "open_call"
                    is ContactUsMethod.Email -> "open_email"
                    is ContactUsMethod.WhatsApp -> "open_whatsapp"
                    is ContactUsMethod.KakaoTalk -> "open_kakaotalk"
                },
                additionalProperties =
                    listOf(
                        AdditionalProperty.Origin(origin = origin),
                    ),
            )

        is ContactUsTrackingUiModel.OnIconClickEvent ->
            Hit.EventHit.DefaultEventHit(
                eventScreen = "contact_us",
                eventLabel = null,
                eventCategory = origin,
                eventAction = if (!hasNotification) "open_contact_us_bottom" else "open_chat",
                additionalProperties =
                    listOf(
                        AdditionalProperty.Origin(origin = origin),
                        AdditionalProperty.ContentId(
                            id = if (hasNotification) "with_notif_message" else "without_notif_message",
                        ),
                    ),
            )

        is ContactUsTrackingUiModel.OnZenberixCloseEvent ->
            Hit.EventHit.DefaultEventHit(
                type = HitType.LiveChat,
                eventScreen = "zenberix",
                eventLabel = null,
                eventCategory = "zenberix_chat",
                eventAction = "close_chat",
                additionalProperties =
                    listOf(
                        AdditionalProperty.Origin(origin = origin),
                    ),
            )

        is ContactUsTrackingUiModel.OnZenberixMinimiseEvent ->
            Hit.EventHit.DefaultEventHit(
                type = HitType.LiveChat,
                eventScreen = "zenberix",
                eventLabel = null,
                eventCategory = "zenberix_chat",
                eventAction = "minimise_chat",
                additionalProperties =
                    listOf(
                        AdditionalProperty.Origin(origin = origin),
                    ),
            )

        is ContactUsTrackingUiModel.OnZenberixNotificationClickEvent ->
            Hit.EventHit.DefaultEventHit(
                type = HitType.LiveChat,
                eventScreen = "zenberix",
                eventLabel = null,
                eventCategory = "zenberix_chat",
                eventAction = "open_notification_toast",
            )

        is ContactUsTrackingUiModel.OnAppLinkClickEvent ->
            Hit.EventHit.DefaultEventHit(
                type = HitType.LiveChat,
                eventScreen = "zenberix",
                eventLabel = null,
                eventCategory = "zenberix_chat",
                eventAction = "open_app_link",
                additionalProperties =
                    listOf(
                        AdditionalProperty.ContentId(id = url),
                    ),
            )

        is ContactUsTrackingUiModel.OnZenberixAcceptConsentEvent ->
            Hit.EventHit.DefaultEventHit(
                type = HitType.LiveChat,
                eventScreen = "zenberix",
                eventLabel = null,
                eventCategory = "contact_us",
                eventAction = "accept_consent",
                additionalProperties =
                    listOf(
                        AdditionalProperty.Origin(origin = origin),
                    ),
            )
    }
