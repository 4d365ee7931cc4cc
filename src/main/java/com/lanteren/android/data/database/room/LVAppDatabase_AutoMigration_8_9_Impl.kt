/*
 * Upgrades from version 8 to 9 by dropping ProfileEntity without IF EXISTS. It then runs the
 * DeleteProfileMigration hook only when the connection wraps a SupportSQLiteDatabase.
 */
package com.lanteren.android.data.database.room

import androidx.room.driver.SupportSQLiteConnection
import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

/**
 * Auto migration from version 8 to 9.
 */
class LVAppDatabase_AutoMigration_8_9_Impl : Migration(
    8,
    9
) {
    private val _migrationSpec: LVAppDatabase.DeleteProfileMigration = LVAppDatabase.DeleteProfileMigration()

    override fun migrate(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE `ProfileEntity`")
        if (connection is SupportSQLiteConnection) {
            this._migrationSpec.onPostMigrate(connection.db)
        }
    }
}
