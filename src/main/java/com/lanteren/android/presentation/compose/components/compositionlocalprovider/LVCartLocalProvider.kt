/*
 * Exposes a cart-tagged contact-us tracker to composable content through LocalContactUsTracker.
 * The tracker is obtained from the Hilt entry point for the application behind the current
 * context, tagged, and then provided around content.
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
fun LVCartLocalProvider(content: @Composable () -> Unit) {
    val hiltEntryPoint = EntryPointAccessors.fromApplication(LocalContext.current, ContactUsTrackerEntryPoint::class.java)
    // Nothing is remembered here, so the lookup and the origin assignment repeat each time this
    // composable runs, always before content can read the tracker.
    val contactUsTracker = hiltEntryPoint.getContactUsTracker().also { tracker ->
        tracker.origin = ContactUsOrigin.CART.value
    }

    // Composables under content that read LocalContactUsTracker get this cart-tagged tracker.
    CompositionLocalProvider(
        LocalContactUsTracker provides contactUsTracker,
        content = content
    )
}
