/*
 * Adds, checks and deletes events in the device calendar through the CalendarContract provider.
 * Adding and deleting first pick a calendar with getPrimaryCalendarId, which prefers a visible
 * primary calendar and otherwise takes the visible calendar with the lowest id. When no calendar
 * is found, both do nothing. After inserting or deleting, the chosen calendar is marked visible
 * and synced. Adding returns the new event id and attaches up to two alert reminders.
 */
package com.lanteren.android.presentation.utils

import android.content.ContentResolver
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.provider.CalendarContract
import com.lanteren.android.presentation.model.calendar.CalendarEventUiModel
import com.lanteren.foundation.logger.Logger
import java.util.TimeZone

/**
 * Add the given [CalendarEventUiModel] to user's primary calendar.
 * @return added [CalendarEventUiModel]'s Id
 */
fun addEventToCalendar(logger: Logger, event: CalendarEventUiModel, context: Context): Long? {
    // No visible calendar returns null without logging anything.
    val primaryCalendarId = getPrimaryCalendarId(context) ?: return null
    return runCatching {
        val cr = context.contentResolver
        val values = ContentValues().apply {
            put(CalendarContract.Events.DTSTART, event.beginTime)
            put(CalendarContract.Events.DTEND, event.endTime)
            put(CalendarContract.Events.TITLE, event.calendarTitle)
            put(CalendarContract.Events.DESCRIPTION, event.description)
            put(CalendarContract.Events.CALENDAR_ID, primaryCalendarId)
            // Begin and end times are stored with the device's default time zone id.
            put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().id)
            put(CalendarContract.Events.HAS_ALARM, 1)
        }
        val eventUri = cr.insert(CalendarContract.Events.CONTENT_URI, values)
        // The inserted URI ends with the row id, so a URI ending in /42 gives 42. A segment that
        // is not a number throws, and runCatching catches it.
        val eventId: Long? = eventUri?.lastPathSegment?.toLong()
        if (eventId != null) {
            // Reminders are added only when an id came back, and each null reminder time is
            // skipped.
            event.firstReminderBeforeTime?.let { addReminder(cr, eventId = eventId, minutes = it) }
            event.secondReminderBeforeTime?.let { addReminder(cr, eventId = eventId, minutes = it) }
        }
        // This runs even when the insert returned no id.
        makeCalendarVisible(cr, primaryCalendarId)
        eventId
    }.onFailure {
        // The failure is logged at debug level with its message only, and the function returns
        // null.
        logger.logSafeD("Calendar", "Error while adding event in user calendar : ${it.message}")
    }.getOrNull()
}

/**
 * Check [CalendarEventUiModel]'s is available in user's calendar.
 * @return true if [CalendarEventUiModel] is available
 */
fun isEventInCalendar(context: Context, eventId: Long): Boolean {
    val uri = ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, eventId)

    var result = false
    // Queries the single event URI: any row gives true, and a null cursor gives false.
    context.contentResolver.query(uri, null, null, null, null)?.let {
        while (it.moveToNext()) {
            result = true
        }
        it.close()
    }
    return result
}

private fun getPrimaryCalendarId(context: Context): Long? {
    var id: Long? = null

    val projection = arrayOf(
        CalendarContract.Calendars._ID,
        CalendarContract.Calendars.CALENDAR_DISPLAY_NAME,
    )
    // The first query accepts only a calendar that is both visible and primary.
    var selection = "${CalendarContract.Calendars.VISIBLE}=1 AND ${CalendarContract.Calendars.IS_PRIMARY}=1"

    var cursor = context.contentResolver.query(
        CalendarContract.Calendars.CONTENT_URI,
        projection,
        selection,
        null,
        CalendarContract.Calendars._ID + " ASC",
    )

    // A null cursor skips the fallback, and the function then returns null.
    if (cursor != null && cursor.count <= 0) {
        cursor.close()
        // Fallback: any visible calendar, ordered by ascending _ID, so the lowest id wins.
        selection = CalendarContract.Calendars.VISIBLE + "=1"
        cursor = context.contentResolver.query(
            CalendarContract.Calendars.CONTENT_URI,
            projection,
            selection,
            null,
            CalendarContract.Calendars._ID + " ASC",
        )
    }

    cursor?.let {
        if (it.moveToFirst()) {
            // _ID is read as a string and converted to a Long.
            id = it.getString(it.getColumnIndex(CalendarContract.Calendars._ID)).toLong()
        }
        it.close()
    }

    return id
}

/**
 * Delete the event of given [eventId] form user's calendar.
 */
fun deleteCalendarEvent(context: Context, eventId: Long?) {
    val primaryCalendarId = getPrimaryCalendarId(context) ?: return
    val cr = context.contentResolver
    // eventId must be non-null here; the calendar lookup above has already run by this point.
    val eventUri = ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, eventId!!)
    // Deleting by the event URI with no selection targets only that event row.
    cr.delete(eventUri, null, null)
    makeCalendarVisible(cr, primaryCalendarId)
}

/**
 * Add an alert reminder with given [minutes] to the event of given [eventId].
 */
fun addReminder(cr: ContentResolver, eventId: Long, minutes: Int) {
    val values = ContentValues().apply {
        put(CalendarContract.Reminders.MINUTES, minutes)
        put(CalendarContract.Reminders.EVENT_ID, eventId)
        put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT)
    }
    // Each call inserts a separate reminder row, so two reminder times give two alerts for the
    // event.
    cr.insert(CalendarContract.Reminders.CONTENT_URI, values)
}

/**
 * Mark the calendar of given [calendarId] as visible and synced.
 */
fun makeCalendarVisible(cr: ContentResolver, calendarId: Long) {
    val values = ContentValues().apply {
        put(CalendarContract.Calendars.SYNC_EVENTS, 1)
        put(CalendarContract.Calendars.VISIBLE, 1)
    }
    // The update targets only the chosen calendar, by its id.
    cr.update(
        ContentUris.withAppendedId(CalendarContract.Calendars.CONTENT_URI, calendarId),
        values,
        null,
        null,
    )
}
