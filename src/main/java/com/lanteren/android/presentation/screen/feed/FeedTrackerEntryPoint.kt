/*
 * Exposes FeedTracker from the singleton Hilt graph and declares a composition local to carry it
 * into composables.
 */
package com.lanteren.android.presentation.screen.feed

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@EntryPoint
@InstallIn(SingletonComponent::class)
interface FeedTrackerEntryPoint {
    val feedTracker: FeedTracker
}

/**
 * Has no default, so reading it without a provider throws.
 */
val localFeedTracker: ProvidableCompositionLocal<FeedTracker> = staticCompositionLocalOf {
    error("CompositionLocal 'localFeedTracker' not present")
}
