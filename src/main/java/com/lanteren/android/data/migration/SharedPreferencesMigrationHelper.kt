package com.lanteren.android.data.migration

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
    }
}
