/*
 * Schema upgrade step that runs the base step, then creates the
 * CacheStrategyForCacheFirstThenUpdate table keyed by Guid; State defaults to 0 when an insert
 * omits it, and the statement throws if the table already exists.
 */
package com.renvivel.perfectlib.hc.database.ymk;

import android.database.sqlite.SQLiteDatabase;

import java.lang.reflect.InvocationTargetException;

final class CacheStrategyTableUpgrade extends UpgradeStep {
    public CacheStrategyTableUpgrade(final int _oldVersion) {
        super(_oldVersion);
    }

    @Override
    public final void upgrade(final SQLiteDatabase db) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        super.upgrade(db);
        // Create CacheStrategyForCacheFirstThenUpdate table
        db.execSQL("CREATE TABLE CacheStrategyForCacheFirstThenUpdate (" +
                "Guid TEXT PRIMARY KEY NOT NULL," +
                "Type TEXT NOT NULL," +
                "JsonString TEXT NOT NULL," +
                "State INTEGER DEFAULT 0" +
                ");");
    }
}
