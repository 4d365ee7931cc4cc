/*
 * Assigns a fixed screen name to the contact tracker, so later tracking is attributed to this
 * screen.
 */
package com.lanteren.android.presentation.screen.repairs.detail

import com.lanteren.android.presentation.contact.ContactUsTracker

/**
 * Sets the tracking screen name.
 */
suspend fun ContactUsTracker.trackMyCareServicesDetails() {
    screenName = "my_care_services_details"
}
