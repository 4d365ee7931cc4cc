/*
 * Schema upgrade step that, after the base step, adds five INTEGER brow columns to MaskInfo:
 * position X, position Y, thickness, curvature and definition. Each column has DEFAULT 999, so
 * existing rows read 999 in the new columns.
 */
package com.renvivel.perfectlib.hc.database.ymk;

import android.database.sqlite.SQLiteDatabase;

import java.lang.reflect.InvocationTargetException;

final class MaskBrowPositionUpgrade extends UpgradeStep {
    public MaskBrowPositionUpgrade(final int _oldVersion) {
        super(_oldVersion);
    }

    @Override
    public final void upgrade(final SQLiteDatabase db) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        super.upgrade(db);
        final String COLUMN_BROW_POSITION_X = "BrowPositionX";
        final String COLUMN_BROW_POSITION_Y = "BrowPositionY";
        final String COLUMN_BROW_THICKNESS = "BrowThickness";
        final String COLUMN_BROW_CURVATURE = "BrowCurvature";
        final String COLUMN_BROW_DEFINITION = "BrowDefinition";
        // SQLite's ALTER TABLE adds one column per statement, so each column needs its own call;
        // if one call throws, the columns after it are not added.
        db.execSQL("ALTER TABLE MaskInfo ADD " + COLUMN_BROW_POSITION_X + " INTEGER DEFAULT 999");
        db.execSQL("ALTER TABLE MaskInfo ADD " + COLUMN_BROW_POSITION_Y + " INTEGER DEFAULT 999");
        db.execSQL("ALTER TABLE MaskInfo ADD " + COLUMN_BROW_THICKNESS + " INTEGER DEFAULT 999");
        db.execSQL("ALTER TABLE MaskInfo ADD " + COLUMN_BROW_CURVATURE + " INTEGER DEFAULT 999");
        db.execSQL("ALTER TABLE MaskInfo ADD " + COLUMN_BROW_DEFINITION + " INTEGER DEFAULT 999");
    }
}
