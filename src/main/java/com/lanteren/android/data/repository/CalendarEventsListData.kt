/*
 * Serializable wrapper that maps the JSON key eventsList to a list of calendar events.
 */
package com.lanteren.android.data.repository

import com.lanteren.foundation.model.domain.model.calendar.CalendarEvent
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CalendarEventsListData(
    @SerialName("eventsList")
    val eventsList: List<CalendarEvent>,
)
