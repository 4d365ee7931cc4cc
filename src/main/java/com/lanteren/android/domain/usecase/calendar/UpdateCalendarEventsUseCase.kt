/*
 * Saves a calendar event by passing it to the calendar repository's add operation.
 */
package com.lanteren.android.domain.usecase.calendar

import com.lanteren.android.domain.repository.CalendarRepository
import com.lanteren.foundation.model.domain.model.calendar.CalendarEvent
import javax.inject.Inject

class UpdateCalendarEventsUseCase @Inject constructor(private val calendarRepository: CalendarRepository) {
    /**
     * The return value and any exception come straight from addCalendarEvent.
     */
    suspend fun run(event: CalendarEvent) = calendarRepository.addCalendarEvent(event)
}
