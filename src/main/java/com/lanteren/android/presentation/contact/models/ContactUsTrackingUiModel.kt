/*
 * Defines the tracking events of the contact-us and Zenberix chat flows as one sealed hierarchy,
 * which toHit turns into analytics hits. Most events carry the origin string of the screen that
 * opened the flow. ZenberixScreen, the notification click and the app-link click carry no origin,
 * and the app-link click carries its url instead.
 */
package com.lanteren.android.presentation.contact.models

import com.lanteren.android.presentation.contact.compose.ContactUsMethod

sealed class ContactUsTrackingUiModel {
    data class ContactUsScreen(
        val isChatEnabled: Boolean,
        val origin: String,
    ) : ContactUsTrackingUiModel()

    data object ZenberixScreen : ContactUsTrackingUiModel()

    data class OnViewMoreClickEvent(
        val origin: String,
    ) : ContactUsTrackingUiModel()

    /**
     * In toHit, hasNotification picks the action: true gives open_chat and false gives
     * open_contact_us_bottom. Origin also becomes the event category.
     */
    data class OnIconClickEvent(
        val hasNotification: Boolean,
        val origin: String,
    ) : ContactUsTrackingUiModel()

    data class OnContactMethodClickEvent(
        val contactUsMethod: ContactUsMethod,
        val origin: String,
    ) : ContactUsTrackingUiModel()

    data class OnZenberixCloseEvent(val origin: String) : ContactUsTrackingUiModel()

    data class OnZenberixMinimiseEvent(val origin: String) : ContactUsTrackingUiModel()

    data object OnZenberixNotificationClickEvent : ContactUsTrackingUiModel()

    data class OnAppLinkClickEvent(val url: String) : ContactUsTrackingUiModel()

    data class OnZenberixAcceptConsentEvent(val origin: String) : ContactUsTrackingUiModel()
}
