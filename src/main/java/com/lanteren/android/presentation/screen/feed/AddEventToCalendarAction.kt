/*
 * Adds the event held in calendarEventState to the device calendar and, on success, stores the
 * returned model back into that state; it shows a success or error notification either way.
 */
package com.lanteren.android.presentation.screen.feed

import com.lanteren.android.presentation.screen.sydavia.FeedNotification
import kotlinx.coroutines.flow.update

internal class AddEventToCalendarAction(
    private val viewModel: FeedViewModelImpl
) {

    suspend operator fun invoke() {
        val result = viewModel.calendarManager.addEventToCalendar(viewModel.logger, viewModel.calendarEventState.value)
        result.onSuccess { model ->
            viewModel.calendarEventState.update { model }
            viewModel.showNotification(FeedNotification.CalendarAddingSuccess)
        }
        result.onFailure {
            viewModel.showNotification(FeedNotification.CalendarAddingError)
        }
        // This runs after both outcomes, so onCalendarEventClick gets null whether the add
        // succeeded or failed.
        viewModel.onCalendarEventClick(null)
    }

}
