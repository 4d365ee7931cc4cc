/*
 * Schema upgrade step that adds a nullable INTEGER LastModified column to the existing
 * IdSystemInfo table after the base step runs; rows already present read NULL there, since no
 * default is given.
 */
package com.renvivel.perfectlib.hc.database.ymk;

import android.database.sqlite.SQLiteDatabase;

import java.lang.reflect.InvocationTargetException;

final class IdSystemInfoLastModifiedUpgrade extends UpgradeStep {
    public IdSystemInfoLastModifiedUpgrade(final int _oldVersion) {
        super(_oldVersion);
    }

    @Override
    public final void upgrade(final SQLiteDatabase db) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        super.upgrade(db);
        final String COLUMN_LAST_MODIFIED = "LastModified";
        db.execSQL("ALTER TABLE IdSystemInfo ADD " + COLUMN_LAST_MODIFIED + " INTEGER");
    }
}
