/*
 * Supplies two TrackingFrom values for watch videos; each getter builds a new instance on every
 * read, and both share one category string.
 */
package com.lanteren.android.presentation.screen.connectivity.watch.models

import com.lanteren.android.presentation.utils.TrackingFrom

object WatchTrackingHelper {

        val watchVideoTrackingFrom: TrackingFrom
                get() = TrackingFrom("LVPass/IoT/Watch/WatchInVideo", "IoT")

        val watchTutorialVideoTrackingFrom: TrackingFrom
                get() = TrackingFrom("LVPass/IoT/Watches/Tutorial/Video", "IoT")
}
