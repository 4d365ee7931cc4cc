package com.lanteren.android.presentation.screen.feed

import android.app.Application
import com.lanteren.android.domain.usecase.calendar.GetCalendarEventsUseCase
import com.lanteren.android.domain.usecase.calendar.RemoveCalendarEventUseCase
import com.lanteren.android.domain.usecase.calendar.UpdateCalendarEventsUseCase
import com.lanteren.android.presentation.link.builder.PassAppLinkBuilder
import com.lanteren.android.presentation.model.calendar.CalendarEventUiModel
import com.lanteren.android.presentation.model.calendar.toCalendarEvent
import com.lanteren.android.presentation.model.calendar.toCalendarEventUiModels
import com.lanteren.android.presentation.screen.feed.models.CalendarEventData
import com.lanteren.android.presentation.utils.deleteCalendarEvent
import com.lanteren.android.presentation.utils.addEventToCalendar
import com.lanteren.android.presentation.utils.isEventInCalendar
import com.lanteren.foundation.logger.Logger
import javax.inject.Inject

class CalendarManager @Inject constructor(
    private val application: Application,
    private val passAppLogger: PassAppLinkBuilder,
    private val getCalendarEventsUseCase: GetCalendarEventsUseCase,
    private val removeCalendarEventUseCase: RemoveCalendarEventUseCase,
    private val updateCalendarEventsUseCase: UpdateCalendarEventsUseCase,
) {

    /**
     * Any failure, including a null insert result or a failed store update, is returned as a
     * failed Result instead of thrown.
     */
    suspend fun addEventToCalendar(logger: Logger, model: CalendarEventUiModel): Result<CalendarEventUiModel> {
        return runCatching {
            val eventId = addEventToCalendar(logger, model, application)
                ?: throw IllegalArgumentException("Event ID is null")

            val updatedModel = model.copy(
                eventId = eventId,
                isAlreadyInCalendar = true,
            )
            // The device calendar entry is inserted before storing, so a store failure leaves the
            // device event without a stored record.
            updateCalendarEventsUseCase.run(updatedModel.toCalendarEvent()).getOrThrow()
            updatedModel
        }
    }

    /**
     * Requires a non-null eventId; a model without one fails without touching either calendar.
     */
    suspend fun removeEventFromCalendar(model: CalendarEventUiModel): Result<CalendarEventUiModel> {
        return runCatching {
            val eventId = model.eventId ?: throw IllegalArgumentException("Event ID is null")
            // Device deletion runs first; if the store removal then fails, the returned Result
            // fails though the device event is gone.
            deleteCalendarEvent(application, eventId)
            removeCalendarEventUseCase.run(model.toCalendarEvent()).getOrThrow()
            model.copy(eventId = null, isAlreadyInCalendar = false)
        }
    }

    /**
     * Returns the stored eventId only when the device calendar still holds it; otherwise null.
     */
    suspend fun checkForSavedCalendarEventsAndGetEventId(eventData: CalendarEventData): Result<Long?> {
        return runCatching {
            val uiEvents = getCalendarEventsUseCase.run().getOrThrow().toCalendarEventUiModels()
            val storedEvent = uiEvents.find { it.key == eventData.key }
            val eventId = storedEvent?.eventId

            // Short-circuits, so the device calendar is never queried for a missing id.
            val isEventSaved = eventId != null && isEventInCalendar(application, eventId)
            if (isEventSaved) {
                return@runCatching eventId
            } else {
                // Drops a stale stored record whose device event is gone; this removal's own
                // Result is ignored.
                storedEvent?.let {
                    removeCalendarEventUseCase.run(it.toCalendarEvent())
                }
                return@runCatching null
            }
        }
    }
}
