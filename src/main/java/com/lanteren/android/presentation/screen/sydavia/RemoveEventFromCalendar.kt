/*
 * Deletes the stored event from the device calendar, then records the removal through the use
 * case, and reports either outcome with a notification and a log line. Without an event id nothing
 * happens, not even the back navigation; otherwise onBack runs after success and after failure.
 */
package com.lanteren.android.presentation.screen.sydavia

import com.lanteren.android.presentation.model.calendar.toCalendarEvent
import com.lanteren.android.presentation.utils.deleteCalendarEvent
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.update

internal suspend inline fun SydaViaViewModelImpl.removeEventFromCalendar() {
    val eventId = calendarEvent.value.eventId ?: return
    // The use case runs only if the device deletion succeeded; a failed deletion skips it and goes
    // straight to the error notification.
    runCatching {
        deleteCalendarEvent(application, eventId)
    }.onFailure {
        // Let coroutine cancellation propagate
        if (it is CancellationException) throw it
    }.fold(
        onSuccess = {
            removeCalendarEventUseCase
                .run(calendarEvent.value.toCalendarEvent())
        },
        onFailure = { Result.failure(it) },
    ).onSuccess {
        // Clearing eventId and isAlreadyInCalendar marks the event as no longer in the calendar.
        calendarEvent.update { it.copy(eventId = null, isAlreadyInCalendar = false) }
        showNotification(FeedNotification.CalendarRemoveSuccess)
        logger.logSafeD("SydaViaViewModelImpl", "Event successfully removed from calendar")
    }.onFailure {
        showNotification(FeedNotification.CalendarRemoveError)
        logger.logSafeD(
            "SydaViaViewModelImpl",
            "Unable to remove event from calendar : ${it.message}",
        )
    }
    onBack()
}
