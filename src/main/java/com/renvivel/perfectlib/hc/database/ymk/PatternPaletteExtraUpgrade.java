/*
 * Schema upgrade step that adds a TEXT column named extra to PatternPaletteInfo after the base
 * step runs; DEFAULT '' gives existing rows, and inserts that omit it, an empty string rather than
 * NULL.
 */
package com.renvivel.perfectlib.hc.database.ymk;

import android.database.sqlite.SQLiteDatabase;

import java.lang.reflect.InvocationTargetException;

final class PatternPaletteExtraUpgrade extends UpgradeStep {
    public PatternPaletteExtraUpgrade(final int _oldVersion) {
        super(_oldVersion);
    }

    @Override
    public final void upgrade(final SQLiteDatabase db) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        super.upgrade(db);
        final String COLUMN_EXTRA = "extra";
        db.execSQL("ALTER TABLE PatternPaletteInfo ADD " + COLUMN_EXTRA + " TEXT DEFAULT ''");
    }
}
