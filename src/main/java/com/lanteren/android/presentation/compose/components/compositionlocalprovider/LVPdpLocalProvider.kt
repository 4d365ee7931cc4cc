/*
 * Wraps product-page content so it can read a legal-consents tracker and a contact-us tracker
 * through composition locals. Both come from the application's Hilt graph via entry points, using
 * the context of the current composition, and the contact-us tracker's origin is set to the PDP
 * value before it is provided.
 */
package com.lanteren.android.presentation.compose.components.compositionlocalprovider

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.LocalContext
import com.lanteren.android.presentation.contact.ContactUsTrackerEntryPoint
import com.lanteren.android.presentation.contact.LocalContactUsTracker
import com.lanteren.android.presentation.contact.models.ContactUsOrigin
import com.lanteren.android.presentation.screen.tracking.LegalConsentsTrackerEntryPoint
import com.lanteren.android.presentation.screen.tracking.localLegalConsentsTracker
import dagger.hilt.android.EntryPointAccessors

@Composable
internal fun LVPdpLocalProvider(
    content: @Composable () -> Unit,
) {
    val context = LocalContext.current

    // This is not wrapped in remember, so the entry-point lookup runs again on each recomposition.
    val legalConsentsTracker = EntryPointAccessors.fromApplication(
        context = context,
        entryPoint = LegalConsentsTrackerEntryPoint::class.java,
    ).legalConsentsTracker

    val contactUsTracker = EntryPointAccessors.fromApplication(
        context = context,
        entryPoint = ContactUsTrackerEntryPoint::class.java,
    ).getContactUsTracker().also {
        // The origin is assigned before CompositionLocalProvider runs, so the tracker that content
        // reads already carries the product-page origin.
        it.origin = ContactUsOrigin.PDP.value
    }

    CompositionLocalProvider(
        localLegalConsentsTracker provides legalConsentsTracker,
        LocalContactUsTracker provides contactUsTracker,
        content = content,
    )
}
