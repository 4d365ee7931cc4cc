/*
 * Provides a feed-tagged contact-us tracker and a feed tracker to content in one
 * CompositionLocalProvider. Both come from Hilt entry points. Only the feed tracker is cached with
 * remember, so the contact-us lookup and its origin assignment repeat on every run.
 */
package com.lanteren.android.presentation.compose.components.compositionlocalprovider

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import com.lanteren.android.presentation.contact.ContactUsTrackerEntryPoint
import com.lanteren.android.presentation.contact.LocalContactUsTracker
import com.lanteren.android.presentation.contact.models.ContactUsOrigin
import com.lanteren.android.presentation.screen.feed.FeedTrackerEntryPoint
import com.lanteren.android.presentation.screen.feed.localFeedTracker
import dagger.hilt.android.EntryPointAccessors

@Composable
fun LVFeedCompositionLocalProvider(content: @Composable () -> Unit) {
    // The context is captured once so that both lookups use it, including the one inside remember,
    // where composition locals cannot be read.
    val context = LocalContext.current
    val hiltEntryPoint = EntryPointAccessors.fromApplication(context, ContactUsTrackerEntryPoint::class.java)
    val contactUsTracker = hiltEntryPoint.getContactUsTracker().also { tracker ->
        tracker.origin = ContactUsOrigin.FEED.value
    }

    // With no keys, the feed tracker from the first composition is reused for as long as this call
    // stays in the composition.
    val feedTracker = remember {
        EntryPointAccessors.fromApplication(context, FeedTrackerEntryPoint::class.java).feedTracker
    }

    CompositionLocalProvider(
        LocalContactUsTracker provides contactUsTracker,
        localFeedTracker provides feedTracker,
        content = content
    )
}
