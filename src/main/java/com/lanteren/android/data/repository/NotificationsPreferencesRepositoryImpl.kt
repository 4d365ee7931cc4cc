/*
 * Keeps the user's notification preference flags as one JSON string under a single key in the
 * secured SharedPreferences. The getter decodes that string into a map, and falls back to an empty
 * map when nothing is stored or the text cannot be decoded. The setter encodes and overwrites the
 * whole map, and reset deletes the key. SharedPreferences comes from a Dagger Lazy, so it is
 * created on the first read or write and reused after that.
 */
package com.lanteren.android.data.repository

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import com.lanteren.android.data.di.sharedpreferences.SharedPreferencesVariant
import com.lanteren.android.domain.repository.NotificationsPreferencesRepository
import com.lanteren.foundation.logger.Logger
import com.lanteren.foundation.model.domain.model.account.notifications.NotificationPreferenceType
import dagger.Lazy
import dagger.hilt.android.qualifiers.ApplicationContext
import kotlinx.serialization.SerializationException
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import java.util.concurrent.CancellationException
import javax.inject.Inject

class NotificationsPreferencesRepositoryImpl @Inject constructor(
    val logger: Logger,
    @ApplicationContext val context: Context,
    @SharedPreferencesVariant.Secured
    val sharedPreferences: Lazy<SharedPreferences>,
    private val json: Json,
) : NotificationsPreferencesRepository {

    /**
     * The value is decoded again from storage on every access, so it always reflects the last
     * write or reset.
     */
    override val notificationsPreferences: Map<NotificationPreferenceType, Boolean>
        get() = try {
        // A missing key gives null here and so an empty map; this is also what any read after
        // resetNotificationsPreferences returns.
        sharedPreferences.get().getString(KEY_NOTIFICATIONS_PREFERENCES, null)
            ?.let { raw ->
                runCatching {
                    // A blank string skips both decoding attempts. For example, a stored entry
                    // whose flag is null fails this strict decode, and the second attempt then
                    // returns that entry as false.
                    if (raw.isBlank()) null else json.decodeFromString<Map<NotificationPreferenceType, Boolean>>(raw)
                }.onFailure { if (it is CancellationException) throw it }.getOrNull()
                    // Older stored values may contain null flags; those are read as false.
                    ?: runCatching {
                        if (raw.isBlank()) null else json.decodeFromString<Map<NotificationPreferenceType, Boolean?>>(raw)
                    }.onFailure { if (it is CancellationException) throw it }.getOrNull()
                        ?.mapValues { (_, value) -> value ?: false }
            }
            ?: emptyMap()
    } catch (e: SerializationException) {
            logger.logSafeE(TAG, e.toString())

            emptyMap()
    }

    /**
     * The stored map is replaced as a whole, not merged, so callers must pass every flag they want
     * to keep.
     */
    override fun setNotificationsPreferences(preferences: Map<NotificationPreferenceType, Boolean>) {
        try {
        // The initializer still refers to the Json property, because the new local is not in scope
        // until after this line.
        val json = json.encodeToString(preferences)

        sharedPreferences.get().edit { putString(KEY_NOTIFICATIONS_PREFERENCES, json) }
        } catch (e: SerializationException) {
            // When encoding fails, nothing is written and the previously stored map stays in
            // place.
            logger.logSafeE(TAG, "Failed to serialize notification preferences: ${e.message}")
        }
    }

    override fun resetNotificationsPreferences() {
        sharedPreferences.get().edit { remove(KEY_NOTIFICATIONS_PREFERENCES) }
    }

    companion object {
        private const val TAG = "NotificationsPreferencesRepositoryImpl"
        private const val KEY_NOTIFICATIONS_PREFERENCES = "notifications_preferences"
    }
}
