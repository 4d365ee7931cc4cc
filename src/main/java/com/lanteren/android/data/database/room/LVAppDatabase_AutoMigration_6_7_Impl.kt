/*
 * Upgrades from version 6 to 7 by adding four columns to ProfileEntity. identifierType is NOT
 * NULL, so it needs a default, and existing rows receive 'unknown'. The other three columns are
 * nullable and start as NULL.
 */
package com.lanteren.android.data.database.room

import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

/**
 * Auto migration from version 6 to 7.
 */
class LVAppDatabase_AutoMigration_6_7_Impl : Migration(
    6,
    7
) {
    override fun migrate(connection: SQLiteConnection) {
        connection.execSQL("ALTER TABLE `ProfileEntity` ADD COLUMN `identifierType` TEXT NOT NULL DEFAULT 'unknown'")
        connection.execSQL("ALTER TABLE `ProfileEntity` ADD COLUMN `contactId` TEXT DEFAULT NULL")
        connection.execSQL("ALTER TABLE `ProfileEntity` ADD COLUMN `batchAuthKey` TEXT DEFAULT NULL")
        connection.execSQL("ALTER TABLE `ProfileEntity` ADD COLUMN `accountId` TEXT DEFAULT NULL")
    }
}
