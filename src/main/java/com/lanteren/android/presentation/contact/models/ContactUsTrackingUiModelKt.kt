package com.lanteren.android.presentation.contact.models

import com.lanteren.android.presentation.contact.compose.ContactUsMethod
import com.lanteren.foundation.model.domain.model.analytics.AdditionalProperty
import com.lanteren.foundation.model.domain.model.analytics.Hit
import com.lanteren.foundation.model.domain.model.analytics.HitType

/**
 * Maps each tracking model to one analytics hit. The when is exhaustive over the sealed class, so
 * adding a subclass fails to compile until it gets a mapping here. Contact-us screen and click
 * hits keep the default hit type; the Zenberix close, minimise, notification, app-link and
 * consent hits set HitType.LiveChat.
 */
fun ContactUsTrackingUiModel.toHit(): Hit =
    when (this) {
        is ContactUsTrackingUiModel.ContactUsScreen ->
            Hit.ScreenHit.DefaultScreenHit(
                screenName = "contact_us",
                uxType = "contact_us",
                screenGroup = "contact_us",
                additionnalProperties =
                    listOf(
                        AdditionalProperty.ContentId(
                            contentId = if (isChatEnabled) "chat_enabled" else "chat_disabled",
                        ),
                        AdditionalProperty.Origin(origin = origin),
                    ),
            )

        is ContactUsTrackingUiModel.ZenberixScreen ->
            Hit.ScreenHit.DefaultScreenHit(
                screenName = "zenberix_chat",
                uxType = "zenberix_chat",
                screenGroup = "zenberix_chat",
            )

        is ContactUsTrackingUiModel.OnViewMoreClickEvent ->
            Hit.EventHit.DefaultEventHit(
                uxType = "contact_us",
                interactionName = "click_view_more",
                pageName = "contact_us",
                interactionType = "click",
                additionnalProperties =
                    listOf(
                        AdditionalProperty.Origin(origin = origin),
                    ),
            )

        is ContactUsTrackingUiModel.OnContactMethodClickEvent ->
            Hit.EventHit.DefaultEventHit(
                uxType = "contact_us",
                interactionName = when (contactUsMethod) {
                    is ContactUsMethod.Chat -> "open_chat"
                    is ContactUsMethod.Sms -> "open_sms"
                    is ContactUsMethod.PhoneCall -> "open_call"
                    is ContactUsMethod.Email -> "open_email"
                    is ContactUsMethod.WhatsApp -> "open_whatsapp"
                    is ContactUsMethod.KakaoTalk -> "open_kakaotalk"
                },
                pageName = "contact_us",
                interactionType = "click",
                additionnalProperties =
                    listOf(
                        AdditionalProperty.Origin(origin = origin),
                    ),
            )

        is ContactUsTrackingUiModel.OnIconClickEvent ->
            Hit.EventHit.DefaultEventHit(
                uxType = origin,
                interactionName = if (!hasNotification) "open_contact_us_bottom" else "open_chat",
                pageName = "contact_us",
                interactionType = "click",
                additionnalProperties =
                    listOf(
                        AdditionalProperty.Origin(origin = origin),
                        AdditionalProperty.ContentId(
                            contentId = if (hasNotification) "with_notif_message" else "without_notif_message",
                        ),
                    ),
            )

        is ContactUsTrackingUiModel.OnZenberixCloseEvent ->
            Hit.EventHit.DefaultEventHit(
                hitType = HitType.LiveChat,
                uxType = "zenberix_chat",
                interactionName = "close_chat",
                pageName = "zenberix",
                interactionType = "click",
                additionnalProperties =
                    listOf(
                        AdditionalProperty.Origin(origin = origin),
                    ),
            )

        is ContactUsTrackingUiModel.OnZenberixMinimiseEvent ->
            Hit.EventHit.DefaultEventHit(
                hitType = HitType.LiveChat,
                uxType = "zenberix_chat",
                interactionName = "minimise_chat",
                pageName = "zenberix",
                interactionType = "click",
                additionnalProperties =
                    listOf(
                        AdditionalProperty.Origin(origin = origin),
                    ),
            )

        is ContactUsTrackingUiModel.OnZenberixNotificationClickEvent ->
            Hit.EventHit.DefaultEventHit(
                hitType = HitType.LiveChat,
                uxType = "zenberix_chat",
                interactionName = "open_notification_toast",
                pageName = "zenberix",
                interactionType = "click",
            )

        is ContactUsTrackingUiModel.OnAppLinkClickEvent ->
            Hit.EventHit.DefaultEventHit(
                hitType = HitType.LiveChat,
                uxType = "zenberix_chat",
                interactionName = "open_app_link",
                pageName = "zenberix",
                interactionType = "click",
                additionnalProperties =
                    listOf(
                        AdditionalProperty.ContentId(contentId = url),
                    ),
            )

        is ContactUsTrackingUiModel.OnZenberixAcceptConsentEvent ->
            Hit.EventHit.DefaultEventHit(
                hitType = HitType.LiveChat,
                uxType = "contact_us",
                interactionName = "accept_consent",
                pageName = "zenberix",
                interactionType = "click",
                additionnalProperties =
                    listOf(
                        AdditionalProperty.Origin(origin = origin),
                    ),
            )
    }
