/*
 * Adds, lists and removes calendar events, with each call's outcome wrapped in Result.
 */
package com.lanteren.android.domain.repository

import com.lanteren.foundation.model.domain.model.calendar.CalendarEvent

interface CalendarRepository {
    fun addCalendarEvent(event: CalendarEvent): Result<Unit>

    fun getCalendarEvents(): Result<List<CalendarEvent>>

    fun removeCalendarEvent(event: CalendarEvent): Result<Unit>
}
