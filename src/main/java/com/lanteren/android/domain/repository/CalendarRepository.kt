package com.lanteren.android.domain.repository

import com.lanteren.foundation.model.domain.model.calendar.CalendarEvent

/**
 * Calendar calls report failure through Result instead of throwing.
 */
interface CalendarRepository {
    fun addEvent(event: CalendarEvent): Result<Unit>

    fun checkExistingCalendarEvents(): Result<List<CalendarEvent>>

    fun removeEvent(event: CalendarEvent): Result<Unit>
}
