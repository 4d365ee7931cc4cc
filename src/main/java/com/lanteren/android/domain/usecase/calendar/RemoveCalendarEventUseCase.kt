/*
 * Removes a given calendar event through the injected calendar repository.
 */
package com.lanteren.android.domain.usecase.calendar

import com.lanteren.android.domain.repository.CalendarRepository
import com.lanteren.foundation.model.domain.model.calendar.CalendarEvent
import javax.inject.Inject

class RemoveCalendarEventUseCase @Inject constructor(private val calendarRepository: CalendarRepository) {
    /**
     * The repository's result, and any exception it throws, reach the caller unchanged.
     */
    suspend fun run(event: CalendarEvent) = calendarRepository.removeCalendarEvent(event)
}
