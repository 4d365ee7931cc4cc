/*
 * Upgrades from version 3 to 4 by creating the ClubMember table, keyed by id. No data is copied,
 * and only id is NOT NULL. IF NOT EXISTS leaves an existing table untouched.
 */
package com.lanteren.android.data.database.room

import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

/**
 * Auto migration from version 3 to 4.
 */
class LVAppDatabase_AutoMigration_3_4_Impl : Migration(
    3,
    4
) {
    override fun migrate(connection: SQLiteConnection) {
        connection.execSQL("CREATE TABLE IF NOT EXISTS `ClubMember` (`id` TEXT NOT NULL, `recordId` TEXT, `badgeCount` INTEGER, `lastStatusUpdate` TEXT, `isMember` INTEGER, `isClubEligible` INTEGER, `isPublicAccount` INTEGER, `memberDate` TEXT, `registrationDate` TEXT, `clubNickName` TEXT, `clubStatus` TEXT, `favoriteSku` TEXT, `passportSkin` TEXT, `productCategoryCount` INTEGER, `productCategorySize` INTEGER, `lastLoginClub` TEXT, `membershipDeletionDateTime` TEXT, `isNotInterested` INTEGER, `viewedFirstClubCommunication` INTEGER, `collectionCount` INTEGER, PRIMARY KEY(`id`))")
    }
}
