/*
 * Upgrades from version 7 to 8 by adding one nullable integer column to ProfileEntity. Existing
 * rows get NULL.
 */
package com.lanteren.android.data.database.room

import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

/**
 * Auto migration from version 7 to 8.
 */
class LVAppDatabase_AutoMigration_7_8_Impl : Migration(
    7,
    8
) {
    override fun migrate(connection: SQLiteConnection) {
        connection.execSQL("ALTER TABLE `ProfileEntity` ADD COLUMN `kisaStoreAppointmentPersonalData` INTEGER DEFAULT NULL")
    }
}
