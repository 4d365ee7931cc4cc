/*
 * Wraps content so that descendants reading LocalContactUsTracker receive a tracker tagged with
 * the checkout origin.
 */
package com.lanteren.android.presentation.compose.components.compositionlocalprovider

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.LocalContext
import com.lanteren.android.presentation.contact.ContactUsTrackerEntryPoint
import com.lanteren.android.presentation.contact.LocalContactUsTracker
import com.lanteren.android.presentation.contact.models.ContactUsOrigin
import dagger.hilt.android.EntryPointAccessors

@Composable
fun LVCheckoutLocalProvider(content: @Composable () -> Unit) {
    // Resolves the entry point from the application behind LocalContext on each composition of
    // this function, then takes its contact-us tracker.
    val hiltEntryPoint = EntryPointAccessors.fromApplication(LocalContext.current, ContactUsTrackerEntryPoint::class.java)
    // also mutates the tracker and returns the same object, so the value provided below carries
    // the checkout origin.
    val contactUsTracker = hiltEntryPoint.getContactUsTracker().also { tracker ->
        tracker.origin = ContactUsOrigin.CHECKOUT.value
    }

    // Composables under content that read LocalContactUsTracker get this checkout-tagged tracker.
    CompositionLocalProvider(
        LocalContactUsTracker provides contactUsTracker,
        content = content
    )
}
