/*
 * Converts between the UI calendar model and the domain event, carrying only key, id and name
 * across; the list mapping copies into a new ArrayList.
 */
package com.lanteren.android.presentation.model.calendar

import com.lanteren.foundation.model.domain.model.calendar.CalendarEvent

fun CalendarEventUiModel.toCalendarEvent(): CalendarEvent {
    return CalendarEvent(
        id = eventId,
        key = key,
        name = name
    )
}

fun List<CalendarEvent>.toCalendarEventUiModels(): ArrayList<CalendarEventUiModel> =
    mapTo(arrayListOf()) {
        CalendarEventUiModel(
            key = it.key,
            eventId = it.id,
            name = it.name
        )
    }
