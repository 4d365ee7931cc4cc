/*
 * Schema upgrade step that, after the base step, creates TutorialInfo and then runs each index
 * statement from TutorialInfoIndexes in list order. The table keeps one row per guid: ON CONFLICT
 * REPLACE turns a repeated guid into a delete of the old row plus an insert of the new one.
 * isDownloaded starts at 0 when an insert omits it.
 */
package com.renvivel.perfectlib.hc.database.ymk;

import android.database.sqlite.SQLiteDatabase;

import com.renvivel.common.utility.Log;

import java.lang.reflect.InvocationTargetException;
import java.util.List;

final class TutorialInfoUpgrade extends UpgradeStep {
    public TutorialInfoUpgrade(final int _oldVersion) {
        super(_oldVersion);
    }

    @Override
    public final void upgrade(final SQLiteDatabase db) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        super.upgrade(db);
        upgradeTutorialInfoTable1_30to1_31(db);
    }

    private static void upgradeTutorialInfoTable1_30to1_31(final SQLiteDatabase db) {
        final String TAG = "DatabaseUpgrade_1_31";

        final String TABLE_NAME_TutorialInfo = "TutorialInfo";
        // Column names of TutorialInfo Table
        final String COLUMN_GUID = "guid";
        final String COLUMN_TYPE = "type";
        final String COLUMN_PAYLOAD = "payload";
        final String COLUMN_EXPIREDDATE = "expiredDate";
        final String COLUMN_LASTMODIFIED = "lastModified";
        final String COLUMN_ISDOWNLOADED = "isDownloaded";

        // Create TutorialInfo table
        Log.log(3, TAG, "[createNewTables] start");
        // No IF NOT EXISTS, so the step must run on a database without TutorialInfo; the index
        // loop below runs only after this table exists.
        db.execSQL("CREATE TABLE " + TABLE_NAME_TutorialInfo + " (" +
                "_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                COLUMN_GUID + " TEXT NOT NULL," +
                COLUMN_TYPE + " TEXT," +
                COLUMN_PAYLOAD + " TEXT," +
                COLUMN_EXPIREDDATE + " TEXT," +
                COLUMN_LASTMODIFIED + " INTEGER," +
                COLUMN_ISDOWNLOADED + " INTEGER DEFAULT 0," +
                "UNIQUE (" + COLUMN_GUID + ") ON CONFLICT REPLACE" +
                ");");
        Log.log(3, TAG, "[createNewTables] end");

        // Create related index
        Log.log(3, TAG, "[createNewTableIndexes] start");

        // The cast treats indexes as a list of SQL strings; an empty list creates no index, and a
        // statement that throws stops the loop and the step.
        for (final String index : (List<String>) TutorialInfoIndexes.indexes) {
            db.execSQL(index);
        }

        Log.log(3, TAG, "[createNewTableIndexes] end");
    }
}
