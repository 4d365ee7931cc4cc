/*
 * Supplies the contact-us tracker to wishlist content through LocalContactUsTracker, after setting
 * its origin to the WISHLIST value.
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
internal fun LVWishlistLocalProvider(
    content: @Composable () -> Unit,
) {
    val context = LocalContext.current

    // The origin is set before CompositionLocalProvider runs, so the tracker content receives
    // already carries the wishlist origin. Without remember, this repeats on each recomposition.
    val contactUsTracker = EntryPointAccessors.fromApplication(
        context = context,
        entryPoint = ContactUsTrackerEntryPoint::class.java,
    ).getContactUsTracker().also {
        it.origin = ContactUsOrigin.WISHLIST.value
    }

    CompositionLocalProvider(
        LocalContactUsTracker provides contactUsTracker,
        content = content,
    )
}
