/*
 * Fetches calendar events straight from the injected calendar repository, adding no logic of its
 * own.
 */
package com.lanteren.android.domain.usecase.calendar

import com.lanteren.android.domain.repository.CalendarRepository
import javax.inject.Inject

class GetCalendarEventsUseCase @Inject constructor(private val calendarRepository: CalendarRepository) {
    suspend fun run() = calendarRepository.getCalendarEvents()
}
