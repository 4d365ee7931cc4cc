package com.lanteren.android.data.migration

import android.content.Context
import android.content.SharedPreferences
import com.lanteren.android.data.di.sharedpreferences.getEncryptedPreferences
import com.lanteren.android.data.di.sharedpreferences.getPreferences

/**
 * Helper for migrating SharedPreferences.
 */
abstract class SharedPreferencesMigrationHelper {
    companion object {
        /**
         * Volatile so a write on one thread is seen by readers on other threads.
         */
        @Volatile
        var migrationCompleted = false

        private const val PLAIN_FILE_NAME = "SP_MYLV"
        private const val ENCRYPTED_FILE_NAME = "SP_MYLV_ENC"

        /**
         * The deep link cache is still read from the plain file, so its keys stay there.
         */
        private val KEYS_KEPT_IN_PLAIN_FILE = setOf(
            "deep_link_for_redirection",
            "deep_link_for_redirection_creation_timestamp",
        )

        /**
         * Moves the user data left in the plain "SP_MYLV" file into the encrypted "SP_MYLV_ENC"
         * file, once per process.
         */
        @JvmStatic
        fun migrateSharedPreferences(context: Context) {
            if (migrationCompleted) return
            migrate(
                from = getPreferences(context, PLAIN_FILE_NAME),
                to = getEncryptedPreferences(context, ENCRYPTED_FILE_NAME),
            )
            migrationCompleted = true
        }

        /**
         * Copies every entry of [from] but the kept keys into [to], where a value already stored
         * wins, then removes the copied entries from [from].
         */
        fun migrate(from: SharedPreferences, to: SharedPreferences) {
            val entries = from.all.filterKeys { it !in KEYS_KEPT_IN_PLAIN_FILE }
            if (entries.isEmpty()) return
            val target = to.edit()
            entries.forEach { (key, value) ->
                if (to.contains(key)) return@forEach
                @Suppress("UNCHECKED_CAST")
                when (value) {
                    is String -> target.putString(key, value)
                    is Boolean -> target.putBoolean(key, value)
                    is Int -> target.putInt(key, value)
                    is Long -> target.putLong(key, value)
                    is Float -> target.putFloat(key, value)
                    is Set<*> -> target.putStringSet(key, value as Set<String>)
                }
            }
            if (!target.commit()) return
            val source = from.edit()
            entries.keys.forEach { source.remove(it) }
            source.commit()
        }
    }
}
