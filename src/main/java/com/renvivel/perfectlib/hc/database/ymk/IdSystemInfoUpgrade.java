package com.renvivel.perfectlib.hc.database.ymk;

import android.database.sqlite.SQLiteDatabase;

import java.lang.reflect.InvocationTargetException;

/**
 * Adds the ID system tables. A plain CREATE TABLE fails if the table already exists, so this step
 * must run only once.
 */
final class IdSystemInfoUpgrade extends UpgradeStep {
    @Override
    public final void upgrade(SQLiteDatabase db) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        super.upgrade(db);
        // Size defaults to 0. LastModified has no default, so it stays null unless it is set.
        db.execSQL("CREATE TABLE IdSystemInfo (Id TEXT PRIMARY KEY,ReferencedIds TEXT, Size INTEGER DEFAULT 0, LastModified INTEGER)");
        db.execSQL("CREATE TABLE ReferenceElementInfo (Id TEXT PRIMARY KEY,ReferencedIds TEXT)");
    }

    public IdSystemInfoUpgrade(int step) {
        super(step);
    }
}
