/*
 * Upgrades from version 4 to 5 by creating ClubOtherMember. It holds a subset of the ClubMember
 * columns and is keyed by a non-null id.
 */
package com.lanteren.android.data.database.room

import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

/**
 * Auto migration from version 4 to 5.
 */
class LVAppDatabase_AutoMigration_4_5_Impl : Migration(
    4,
    5
) {
    override fun migrate(connection: SQLiteConnection) {
        connection.execSQL("CREATE TABLE IF NOT EXISTS `ClubOtherMember` (`id` TEXT NOT NULL, `badgeCount` INTEGER, `clubNickName` TEXT, `clubStatus` TEXT, `favoriteSku` TEXT, `collectionCount` INTEGER, PRIMARY KEY(`id`))")
    }
}
