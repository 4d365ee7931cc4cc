/*
 * Removes the event held in calendarEventState from the calendar, stores what the manager returns
 * on success, and shows a notification for either outcome.
 */
package com.lanteren.android.presentation.screen.feed

import com.lanteren.android.presentation.screen.sydavia.FeedNotification
import kotlinx.coroutines.flow.update

internal suspend fun FeedViewModelImpl.removeEventFromCalendar() {
    calendarManager.removeEventFromCalendar(calendarEventState.value)
        .onSuccess { calendarEvent ->
            calendarEventState.update {
                calendarEvent
            }
            showNotification(FeedNotification.CalendarRemoveSuccess)
        }.onFailure {
            showNotification(FeedNotification.CalendarRemoveError)
        }
    // Runs after both outcomes, so the selection is cleared even when removal fails.
    onCalendarEventClick(null)
}
