/*
 * Asks the calendar manager whether this event is already saved and gets back a possibly null
 * eventId. On success it builds the calendar UI model, stores it in calendarEventState and opens
 * the calendar-event bottom sheet. On failure it shows a generic error notification.
 */
package com.lanteren.android.presentation.screen.feed

import com.lanteren.android.presentation.model.calendar.CalendarEventUiModel
import com.lanteren.android.presentation.redirectlink.DeepLink
import com.lanteren.android.presentation.screen.feed.models.CalendarEventData
import com.lanteren.android.presentation.screen.sydavia.FeedNotification
import java.time.ZoneId
import java.time.ZonedDateTime
import java.util.Calendar
import kotlinx.coroutines.flow.update

internal class CheckForSavedCalendarEventsAction(
    private val viewModel: FeedViewModelImpl,
    private val eventData: CalendarEventData,
) {

    suspend operator fun invoke() {
        val featureState = viewModel.calendarManager
        val result = featureState.checkForSavedCalendarEventsAndGetEventId(eventData)
        result.onSuccess { eventId ->
            val startCal = ZonedDateTime.ofInstant(eventData.eventStartTimeInUTC, ZoneId.systemDefault()).toLocalDateTime()
            // Calendar months are zero-based, hence monthValue - 1. This set overload leaves
            // seconds and milliseconds at the current time's values.
            val beginTime = Calendar.getInstance().apply {
                set(startCal.year, startCal.monthValue - 1, startCal.dayOfMonth, startCal.hour, startCal.minute)
            }.timeInMillis
            // The end is one hour after the start. For an hour of 23, the default lenient Calendar
            // rolls 24 over into the next day's 00.
            val endTime = Calendar.getInstance().apply {
                set(startCal.year, startCal.monthValue - 1, startCal.dayOfMonth, startCal.hour + 1, startCal.minute)
            }.timeInMillis
            // The event description is an app link to the explore host.
            val link = featureState.passAppLinkBuilder.buildAppLink(listOf(DeepLink.EXPLORE.host))
            viewModel.calendarEventState.update {
                CalendarEventUiModel(
                    key = eventData.key,
                    eventId = eventId,
                    name = eventData.title,
                    title = "ACME MAISON ${eventData.title}",
                    description = link,
                    firstReminderBeforeTime = 1440,
                    secondReminderBeforeTime = 60,
                    eventStartTimeInUserTimeZone = startCal,
                    isAlreadyInCalendar = eventId != null,
                    beginTime = beginTime,
                    endTime = endTime
                )
            }
            // The sheet opens only after the state holds the new model, so it shows this event.
            viewModel.onCalendarEventClick(FeedBottomSheet.CalendarEvent)
        }
        result.onFailure {
            viewModel.showNotification(FeedNotification.ErrorGeneric)
        }

    }

}
