/*
 * Writes the current calendar event to the device calendar, stores the returned ID in state and
 * passes the converted event to the update use case. The outcome is logged and shown as a
 * notification, and onBack runs afterwards unless the coroutine is cancelled.
 */
package com.lanteren.android.presentation.screen.sydavia

import com.lanteren.android.presentation.model.calendar.toCalendarEvent
import com.lanteren.android.presentation.utils.addEventToCalendar
import kotlinx.coroutines.flow.update
import java.util.concurrent.CancellationException

internal suspend fun addEventToCalendar(feedViewModelImpl: SydaViaViewModelImpl) {
    val feedViewModel = feedViewModelImpl
    runCatching {
        // A null ID becomes a failure, so the state is left untouched.
        val eventId = addEventToCalendar(feedViewModel.logger, feedViewModel.calendarEvent.value, feedViewModel.application)
            ?: throw IllegalArgumentException("Event ID is null")
        feedViewModel.calendarEvent.update { it.copy(eventId = eventId, isAlreadyInCalendar = true) }
        feedViewModel.calendarEvent.value.toCalendarEvent()
    }.fold(
        onSuccess = {
            feedViewModel.updateCalendarEventsUseCase.run(it)
        },
        onFailure = {
            if (it is CancellationException) {
                // Rethrown so cancellation stops the coroutine rather than showing an error and
                // navigating back.
                throw it
            } else {
                Result.failure(it)
            }
        }
    ).apply {
        onSuccess {
            feedViewModel.logger.logSafeD("SydaViaViewModelImpl", "Event successfully added in calendar")
            feedViewModel.showNotification(FeedNotification.CalendarAddingSuccess)
        }

        onFailure {
            feedViewModel.logger.logSafeD("SydaViaViewModelImpl", "Unable to add event to calendar : " + it.message)
            feedViewModel.showNotification(FeedNotification.CalendarAddingError)
        }
    }
    feedViewModel.onBack()
}
