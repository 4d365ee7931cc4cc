/*
 * Schema step that creates the ConditionalInfo table and then its indexes from
 * ConditionalInfoIndexes, after the base class logs the target version.
 */
package com.renvivel.perfectlib.hc.database.ymk;

import android.database.sqlite.SQLiteDatabase;

import com.renvivel.common.utility.Log;

import java.lang.reflect.InvocationTargetException;

final class ConditionalInfoUpgrade extends UpgradeStep {
    @Override
    public final void upgrade(SQLiteDatabase db) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        super.upgrade(db);
        Log.println(3, "DatabaseUpgrade_1_27", "[createNewTables] start");
        // GUID is unique with ON CONFLICT REPLACE, so inserting an existing GUID replaces its row;
        // plain CREATE TABLE fails if the table exists, so this step can run only once.
        db.execSQL("CREATE TABLE ConditionalInfo (_id INTEGER PRIMARY KEY AUTOINCREMENT,GUID TEXT NOT NULL,Info TEXT,UNIQUE (GUID) ON CONFLICT REPLACE);");
        Log.println(3, "DatabaseUpgrade_1_27", "[createNewTables] end");
        Log.println(3, "DatabaseUpgrade_1_27", "[createNewTableIndexes] start");
        for (String sql : ConditionalInfoIndexes.indexes) {
            db.execSQL(sql);
        }
        Log.println(3, "DatabaseUpgrade_1_27", "[createNewTableIndexes] end");
    }

    public ConditionalInfoUpgrade(int step) {
        super(step);
    }
}
