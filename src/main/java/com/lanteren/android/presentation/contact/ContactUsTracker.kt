package com.lanteren.android.presentation.contact

import com.lanteren.android.presentation.contact.compose.ContactUsMethod
import com.lanteren.android.presentation.contact.models.ContactUsTrackingUiModel
import com.lanteren.android.presentation.contact.models.toHit
import com.lanteren.android.presentation.screen.analytics.AnalyticsTracker

import javax.inject.Inject

class ContactUsTracker @Inject constructor(
    val tracker: AnalyticsTracker
) {
    /**
     * Starts empty, and every click hit carries whatever was last assigned, so set it before
     * tracking.
     */
    var origin: String = ""

    /**
     * Sends one hit for each call and does no deduplication.
     */
    fun trackContactMethodClick(contactUsMethod: ContactUsMethod) {
        val hit = ContactUsTrackingUiModel.OnContactMethodClickEvent(
            contactUsMethod = contactUsMethod,
            origin = origin
        ).toHit()

        tracker.sendHit(hit)
    }
}
