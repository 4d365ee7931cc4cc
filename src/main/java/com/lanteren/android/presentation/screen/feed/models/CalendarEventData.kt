/*
 * Holds a calendar event's key, title and start instant in UTC.
 */
package com.lanteren.android.presentation.screen.feed.models

import java.time.Instant

data class CalendarEventData(
    val key: String,
    val title: String,
    val eventStartTimeInUTC: Instant,
)
