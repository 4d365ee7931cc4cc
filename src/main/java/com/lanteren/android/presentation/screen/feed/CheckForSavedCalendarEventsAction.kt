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
            val beginTime = Calendar.getInstance().apply {
                set(startCal.year, startCal.monthValue - 1, startCal.dayOfMonth, startCal.hour, startCal.minute)
            }.timeInMillis
            val endTime = Calendar.getInstance().apply {
                set(startCal.year, startCal.monthValue - 1, startCal.dayOfMonth, startCal.hour + 1, startCal.minute)
            }.timeInMillis
            val link = featureState.passAppLinkBuilder.buildLink(listOf(DeepLink.EXPLORE.host))
            viewModel.calendarEventState.update {
                CalendarEventUiModel(
                    eventKey = eventData.key,
                    eventId = eventId,
                    eventTitle = eventData.title,
                    title = "ACME MAISON ${eventData.title}",
                    description = link,
                    availability = 1440,
                    reminder = 60,
                    eventStartTime = startCal,
                    recordedEvent = eventId != null,
                    startTime = beginTime,
                    endTime = endTime
                )
            }
            // The bottom sheet opens only once the state holds the new model.
            viewModel.onCalendarEventClick(FeedBottomSheet.CalendarEvent)
        }
        result.onFailure {
            // On failure the state is left as it was and no sheet is opened.
            viewModel.showNotification(FeedNotification.ErrorGeneric)
        }

    }

}
