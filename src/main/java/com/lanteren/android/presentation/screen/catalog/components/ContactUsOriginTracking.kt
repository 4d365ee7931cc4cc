/*
 * Suspend effect that marks the PLP as the contact-us origin: every invocation passes
 * ContactUsOrigin.PLP's value to the shared tracker's trackOrigin.
 */
package com.lanteren.android.presentation.screen.catalog.components

import com.lanteren.android.presentation.contact.ContactUsTracker
import com.lanteren.android.presentation.contact.models.ContactUsOrigin
import kotlinx.coroutines.CoroutineScope

class ContactUsOriginTracking(
    private val tracker: ContactUsTracker,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(p1: CoroutineScope) {
        tracker.trackOrigin(ContactUsOrigin.PLP.value)
    }
}
