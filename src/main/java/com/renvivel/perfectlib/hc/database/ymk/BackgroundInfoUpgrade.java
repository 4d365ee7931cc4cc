/*
 * Creates the BackgroundInfo table and its indexes as one schema upgrade step: upgrade runs the
 * base step on the same database first, then the private creation routine. The table keeps one row
 * per GUID. Because the unique constraint uses ON CONFLICT REPLACE, a second insert with an
 * existing GUID deletes the old row and inserts the new one.
 */
package com.renvivel.perfectlib.hc.database.ymk;

import android.database.sqlite.SQLiteDatabase;

import com.renvivel.common.utility.Log;

import java.lang.reflect.InvocationTargetException;
import java.util.List;

final class BackgroundInfoUpgrade extends UpgradeStep {
    public BackgroundInfoUpgrade(final int _oldVersion) {
        super(_oldVersion);
    }

    @Override
    public final void upgrade(final SQLiteDatabase db) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        // The base implementation runs first, so anything it does to db is done before the table
        // is created.
        super.upgrade(db);
        upgradeBackgroundInfoTable1_29to1_30(db);
    }

    private static void upgradeBackgroundInfoTable1_29to1_30(final SQLiteDatabase db) {
        final String TAG = "DatabaseUpgrade_1_30";

        final String TABLE_NAME_BackgroundInfo = "BackgroundInfo";

        // Column names of Background Info Table
        final String COLUMN_GUID = "GUID";
        final String COLUMN_PAYLOAD = "payload";
        final String COLUMN_USAGETYPE = "usageType";
        final String COLUMN_EXPIREDDATE = "expiredDate";
        final String COLUMN_ROOTFOLDER = "rootFolder";
        final String COLUMN_VERSION = "version";
        final String COLUMN_DATA = "data";
        final String COLUMN_ISDELETED = "isDeleted";

        // Create BackgroundInfo table
        Log.log(3, TAG, "[createNewTables] start");
        // CREATE TABLE has no IF NOT EXISTS, so this throws if BackgroundInfo already exists; the
        // step must run once, on a database that lacks the table.
        db.execSQL("CREATE TABLE " + TABLE_NAME_BackgroundInfo + " (" +
                "_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                COLUMN_GUID + " TEXT NOT NULL," +
                COLUMN_PAYLOAD + " TEXT," +
                COLUMN_USAGETYPE + " TEXT," +
                COLUMN_EXPIREDDATE + " TEXT," +
                COLUMN_ROOTFOLDER + " TEXT NOT NULL," +
                COLUMN_VERSION + " INT," +
                COLUMN_DATA + " TEXT," +
                COLUMN_ISDELETED + " INTEGER," +
                "UNIQUE (" + COLUMN_GUID + ") ON CONFLICT REPLACE" +
                ");");
        Log.log(3, TAG, "[createNewTables] end");

        // Create related index
        Log.log(3, TAG, "[createNewTableIndexes] start");

        // The cast treats indexes as a list of SQL strings, run in list order after the table
        // exists; an empty list creates no index, and a failing statement stops the loop.
        for (final String index : (List<String>) BackgroundInfoIndexes.indexes) {
            db.execSQL(index);
        }

        Log.log(3, TAG, "[createNewTableIndexes] end");
    }
}
