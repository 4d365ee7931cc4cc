/*
 * Checks whether the calendar event stored for data.key is still on the device, then opens the
 * notify-me bottom sheet and tracks that. The stored events are searched by key for an event id,
 * the record is saved again with that id, and the id is checked against the device calendar
 * through the application context. If any step fails, a generic error is shown and the record is
 * saved with a null event id instead.
 */
package com.lanteren.android.presentation.screen.sydavia

import com.lanteren.android.presentation.model.calendar.toCalendarEvent
import com.lanteren.android.presentation.model.calendar.toCalendarEventUiModels
import com.lanteren.android.presentation.screen.sydavia.models.SydaViaCalendarEventData
import com.lanteren.android.presentation.screen.sydavia.models.SydaViaTrackingUiModel
import com.lanteren.android.presentation.utils.isEventInCalendar
import kotlinx.coroutines.flow.update

internal suspend fun SydaViaViewModelImpl.checkForSavedCalendarEvents(
    data: SydaViaCalendarEventData
) {
    calendarEventsUseCase.run()
        .mapCatching { calendarEvents ->
            calendarEvents
                .toCalendarEventUiModels()
                .find { it.key == data.key }?.eventId
        }
        // Saving the event is only attempted when the lookup succeeded; its failure is propagated.
        .fold(
            onSuccess = { eventId ->
                saveCalendarEvent(
                    eventId = eventId,
                    key = data.key,
                    eventStartTimeInUTC = data.eventStartTimeInUTC,
                    title = data.title
                ).mapCatching { eventId }
            },
            onFailure = { Result.failure<Long?>(it) }
        )
        .mapCatching { eventId ->
            eventId?.let {
                isEventInCalendar(application, it)
            }
        }
        .onSuccess { isSaved ->
            if (isSaved == false) {
                // Only an explicit false clears the stored event; null, which comes from no
                // matching key, goes straight to showing the sheet.
                removeCalendarEventUseCase.run(_calendarEvent.value.toCalendarEvent())
                _calendarEvent.update {
                    it.copy(eventId = null, isAlreadyInCalendar = false)
                }
            }
            _bottomSheet.update {
                SydaViaBottomSheet.NotifyMeBottomSheet
            }
            trackEvent(
                SydaViaTrackingUiModel.NotifyMeBottomSheetEvent(_calendarEvent.value.key)
            )
        }
        .onFailure {
            showNotification(FeedNotification.ErrorGeneric)
            // This is also reached when the first save failed, so the save can run a second time
            // for the same key.
            saveCalendarEvent(
                eventId = null,
                key = data.key,
                eventStartTimeInUTC = data.eventStartTimeInUTC,
                title = data.title
            )
        }
}
