/*
 * Sends contact-us analytics hits through the injected AnalyticsTracker. Every hit carries the
 * mutable origin, which is read at send time, so callers must assign origin before they trigger
 * the track methods. Most events come from ContactUsTrackingUiModel types converted with toHit,
 * while the terms-and-conditions view hit is built directly.
 */
package com.lanteren.android.presentation.contact

import com.lanteren.android.presentation.contact.compose.ContactUsMethod
import com.lanteren.android.presentation.contact.models.ContactUsTrackingUiModel
import com.lanteren.android.presentation.contact.models.toHit
import com.lanteren.android.presentation.screen.analytics.AnalyticsTracker
import com.lanteren.foundation.model.domain.model.analytics.AdditionalProperty
import com.lanteren.foundation.model.domain.model.analytics.Hit

import javax.inject.Inject

class ContactUsTracker @Inject constructor(
    val tracker: AnalyticsTracker
) {
    /**
     * Shared by all methods; a value that is set stays in every later hit until it is reassigned.
     */
    var origin: String = ""

    fun trackContactMethodClick(contactUsMethod: ContactUsMethod) {
        val hit = ContactUsTrackingUiModel.OnContactMethodClickEvent(
            contactUsMethod = contactUsMethod,
            origin = origin
        ).toHit()

        tracker.sendHit(hit)
    }

    /**
     * A chat opened from a notification sends the notification hit, else the chat method click.
     */
    fun trackChatClicked(fromNotification: Boolean) {
        if (fromNotification) {
            tracker.sendHit(ContactUsTrackingUiModel.OnZenberixNotificationClickEvent.toHit())
        } else {
            trackContactMethodClick(ContactUsMethod.Chat)
        }
    }

    /**
     * Built by hand with fixed screen, category and action strings and no label; origin is passed
     * as an additional property.
     */
    fun trackTermsAndConditionsClicked() {
        tracker.sendHit(
            Hit.EventHit.DefaultEventHit(
                eventScreen = "contact_us",
                eventLabel = null,
                eventCategory = "contact_us",
                eventAction = "view_terms_and_conditions",
                additionalProperties = listOf(AdditionalProperty.Origin(origin = origin)),
            )
        )
    }

    fun trackTermsAndConditionsAccepted() {
        tracker.sendHit(ContactUsTrackingUiModel.OnZenberixAcceptConsentEvent(origin).toHit())
    }
}
