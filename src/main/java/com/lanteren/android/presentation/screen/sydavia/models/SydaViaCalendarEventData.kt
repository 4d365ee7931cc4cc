/*
 * Pairs a key and a title with the event's start moment as an Instant.
 */
package com.lanteren.android.presentation.screen.sydavia.models

import java.time.Instant

public data class SydaViaCalendarEventData(
    public val key: String,
    public val title: String,
    public val eventStartTimeInUTC: Instant,
)
