/*
 * Upgrades from version 5 to 6 by dropping both club tables. DROP TABLE has no IF EXISTS, so this
 * step expects the 3 to 4 and 4 to 5 steps to have created them. The spec's post-migrate hook
 * takes a SupportSQLiteDatabase, so it runs only on that connection type.
 */
package com.lanteren.android.data.database.room

import androidx.room.driver.SupportSQLiteConnection
import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

/**
 * Auto migration from version 5 to 6.
 */
class LVAppDatabase_AutoMigration_5_6_Impl : Migration(
    5,
    6
) {
    private val _migrationSpec: LVAppDatabase.DeleteClubMigration = LVAppDatabase.DeleteClubMigration()

    override fun migrate(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE `ClubMember`")
        connection.execSQL("DROP TABLE `ClubOtherMember`")
        if (connection is SupportSQLiteConnection) {
            this._migrationSpec.onPostMigrate(connection.db)
        }
    }
}
