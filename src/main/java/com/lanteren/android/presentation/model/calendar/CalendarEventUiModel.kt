/*
 * Holds calendar event data for the UI; every field is nullable and defaults to null, so callers
 * can fill in only the values they have.
 */
package com.lanteren.android.presentation.model.calendar

import java.time.LocalDateTime

data class CalendarEventUiModel(
    val key: String? = null,
    val eventId: Long? = null,
    val name: String? = null,
    val title: String? = null,
    val calendarTitle: String? = null,
    val description: String? = null,
    val firstReminderBeforeTime: Int? = null,
    val secondReminderBeforeTime: Int? = null,
    val eventStartTimeInUserTimeZone: LocalDateTime? = null,
    val isAlreadyInCalendar: Boolean? = null,
    val beginTime: Long? = null,
    val endTime: Long? = null
)
