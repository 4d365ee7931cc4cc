/*
 * Declares the Room database at schema version 9, holding a single entity for light-up products.
 * Hand-written Migration objects upgrade versions 1 to 3, and Room auto-migrations cover 3 to 9.
 * Two of the auto-migrations use specs that declare deliberately deleted tables. getInstance
 * builds one shared instance through a double-checked lock and registers the hand-written
 * migrations, so a database at any version from 1 to 8 can be chained up to 9.
 */
package com.lanteren.android.data.database.room

import android.content.Context
import androidx.room.AutoMigration
import androidx.room.Database
import androidx.room.DeleteTable
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

import com.lanteren.android.data.connectivity.lightup.LightUpProductDao
import com.lanteren.android.data.connectivity.lightup.LightUpProductEntity

/**
 * Room requires exported schemas to diff versions for auto-migrations. The version here must equal
 * the one passed to the open delegate in LVAppDatabase_Impl.
 */
@Database(
    entities = [
        LightUpProductEntity::class,
    ],
    version = 9,
    autoMigrations = [
        AutoMigration(3, 4),
        AutoMigration(4, 5),
        AutoMigration(5, 6, spec = LVAppDatabase.DeleteClubMigration::class),
        AutoMigration(6, 7),
        AutoMigration(7, 8),
        AutoMigration(8, 9, spec = LVAppDatabase.DeleteProfileMigration::class),
    ],
    exportSchema = true,
)
/**
 * The annotation lists no converter classes, so no database-wide converters are registered.
 */
@TypeConverters
abstract class LVAppDatabase : RoomDatabase() {

    abstract fun getLightUpProductDao(): LightUpProductDao

    /**
     * Declaring these deletions lets the 5 to 6 auto-migration drop both club tables, instead of
     * treating their absence as an unexplained schema change.
     */
    @DeleteTable.Entries(
        DeleteTable(tableName = "ClubMember"),
        DeleteTable(tableName = "ClubOtherMember"),
    )
    class DeleteClubMigration : AutoMigrationSpec

    /**
     * This spec is used by the 8 to 9 step, which drops the profile table that migrations 1 to 8
     * had shaped.
     */
    @DeleteTable(tableName = "ProfileEntity")
    class DeleteProfileMigration : AutoMigrationSpec

    companion object {

        /**
         * Volatile makes a write made inside the lock visible to threads that read the field
         * outside it, and the first null check in getInstance relies on that.
         */
        @Volatile
        var instance: LVAppDatabase? = null

        private const val DATABASE_NAME = "lv_app_database"

        /**
         * Opens the database once per process, with the hand-written migrations of versions 1 to 3.
         */
        fun getInstance(context: Context): LVAppDatabase = instance ?: synchronized(this) {
            // The second null check runs under the lock, so two threads that both saw null still
            // build only one database.
            instance ?: Room.databaseBuilder(context.applicationContext, LVAppDatabase::class.java, DATABASE_NAME)
                .addMigrations(MIGRATION_1_2, MIGRATION_2_3)
                .build()
                .also { instance = it }
        }

        /**
         * The table is rebuilt by creating a copy, filling it, dropping the old table and renaming
         * the copy. The INSERT gives no column list, so the SELECT order must match the CREATE
         * column order position by position. Every existing row gets the literal '[]' as its
         * addressList.
         */
        val MIGRATION_1_2 = object : Migration(1, 2) {
            override fun migrate(db: SupportSQLiteDatabase) {
                db.execSQL("CREATE TABLE IF NOT EXISTS ProfileEntity_new (identifier TEXT NOT NULL PRIMARY KEY, lastName TEXT NOT NULL, branchId TEXT,firstName2 TEXT,titleId TEXT NOT NULL,login TEXT NOT NULL,contactableByMail INTEGER NOT NULL,firstName TEXT NOT NULL,taxId TEXT,subscribedInNewsletter INTEGER NOT NULL,lastName2 TEXT,addressList TEXT,contactableByPhone INTEGER NOT NULL,contactableBySms INTEGER NOT NULL,email TEXT NOT NULL)")

                // Copy the data
                db.execSQL("INSERT INTO ProfileEntity_new SELECT identifier,lastName,branchId,firstName2,titleId,login,contactableByMail,firstName,taxId,subscribedInNewsletter, lastName2, '[]',contactableByPhone,contactableBySms,email FROM ProfileEntity")

                // Remove the old table
                db.execSQL("DROP TABLE ProfileEntity")

                // Change the table name to the correct one
                db.execSQL("ALTER TABLE ProfileEntity_new RENAME TO ProfileEntity")
            }
        }

        /**
         * This step renames titleId to civilityCode by rebuilding the table. The old titleId value
         * is copied into the civilityCode position, and addressList is carried over from the
         * previous step.
         */
        val MIGRATION_2_3 = object : Migration(2, 3) {
            override fun migrate(db: SupportSQLiteDatabase) {
                db.execSQL("CREATE TABLE IF NOT EXISTS ProfileEntity_new (identifier TEXT NOT NULL PRIMARY KEY, lastName TEXT NOT NULL, branchId TEXT,firstName2 TEXT,civilityCode TEXT NOT NULL,login TEXT NOT NULL,contactableByMail INTEGER NOT NULL,firstName TEXT NOT NULL,taxId TEXT,subscribedInNewsletter INTEGER NOT NULL,lastName2 TEXT,addressList TEXT,contactableByPhone INTEGER NOT NULL,contactableBySms INTEGER NOT NULL,email TEXT NOT NULL)")

                // Copy the data
                db.execSQL("INSERT INTO ProfileEntity_new SELECT identifier,lastName,branchId,firstName2,titleId,login,contactableByMail,firstName,taxId,subscribedInNewsletter, lastName2, addressList, contactableByPhone,contactableBySms,email FROM ProfileEntity")

                // Remove the old table
                db.execSQL("DROP TABLE ProfileEntity")

                // Change the table name to the correct one
                db.execSQL("ALTER TABLE ProfileEntity_new RENAME TO ProfileEntity")
            }
        }
    }
}
