/*
 * Keeps calendar events as one JSON-encoded list under a single key in the secured
 * SharedPreferences, which are created lazily on first access. Adding and removing both read the
 * whole stored list, change a mutable copy and write the full list back. Reads treat a missing or
 * empty value as an empty list. Any read failure other than a CacheException is rewrapped as
 * CacheException.TransactionException, and cancellation is rethrown rather than returned.
 */
package com.lanteren.android.data.repository

import android.content.SharedPreferences
import androidx.core.content.edit
import com.lanteren.android.data.di.sharedpreferences.SharedPreferencesVariant.Secured
import com.lanteren.android.domain.repository.CalendarRepository
import com.lanteren.foundation.exception.CacheException
import com.lanteren.foundation.model.domain.model.calendar.CalendarEvent
import com.lanteren.foundation.util.foldFailureOrUnit
import dagger.Lazy
import java.util.concurrent.CancellationException
import javax.inject.Inject
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/***
 * data impl to get or store calendar events in secured shared preferences in a list
 */
class CalendarRepositoryImpl @Inject constructor(
    @Secured private val encryptedSharedPreferences: Lazy<SharedPreferences>,
    private val json: Json
) : CalendarRepository {
    override fun addCalendarEvent(event: CalendarEvent) = runCatching {
        // If reading fails, getOrThrow rethrows inside runCatching, so nothing is written. An
        // event equal to one already stored is appended again as a duplicate.
        val events = getCalendarEventsFromSharedPref().getOrThrow().eventsList.toMutableList().apply {
            add(event)
        }
        return@runCatching saveEvents(CalendarEventsListData(eventsList = events))
    }.foldFailureOrUnit()

    override fun removeCalendarEvent(event: CalendarEvent) = runCatching {
        val events = getCalendarEventsFromSharedPref().getOrThrow().eventsList.toMutableList().apply {
            // Only the first element equal to the event is removed. If no stored event matches,
            // the unchanged list is still written back.
            remove(event)
        }
        return@runCatching saveEvents(CalendarEventsListData(eventsList = events))
    }.foldFailureOrUnit()

    override fun getCalendarEvents() = runCatching {
        return@runCatching getCalendarEventsFromSharedPref().getOrThrow().eventsList
    }

    private fun saveEvents(data: CalendarEventsListData) = runCatching {
        // The edit extension from core-ktx applies changes asynchronously by default, so later
        // reads on this same instance already see the new value.
        encryptedSharedPreferences.get().edit {
            putString(CALENDAR_EVENTS, json.encodeToString(data))
        }
    }.onFailure { throwable ->
        // Cancellation must propagate instead of being turned into a failed result
        if (throwable is CancellationException) throw throwable
    }.foldFailureOrUnit()

    private fun getCalendarEventsFromSharedPref(): Result<CalendarEventsListData> =
        runCatching {
            val rawData = encryptedSharedPreferences.get().getString(CALENDAR_EVENTS, null)
            // Before the first save there is no stored value, so callers get an empty list instead
            // of a failure.
            return@runCatching if (rawData.isNullOrEmpty()) {
                CalendarEventsListData(eventsList = emptyList())
            } else {
                json.decodeFromString(CalendarEventsListData.serializer(), rawData)
            }
        }.onFailure { throwable ->
            // Cancellation must propagate instead of being turned into a failed result
            if (throwable is CancellationException) throw throwable
        }.let { result ->
            val throwable = result.exceptionOrNull() ?: return@let result
            // For example, a decoding error from corrupted JSON becomes a TransactionException
            // carrying the same message. An existing CacheException passes through unchanged.
            Result.failure(
                if (throwable !is CacheException) {
                    CacheException.TransactionException(message = throwable.message)
                } else {
                    throwable
                }
            )
        }

    companion object {
        private const val CALENDAR_EVENTS = "CALENDAR_EVENTS"
    }
}
