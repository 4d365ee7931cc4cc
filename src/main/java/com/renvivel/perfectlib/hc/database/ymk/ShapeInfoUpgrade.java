/*
 * Schema upgrade step that, after the base step, creates ShapeInfo and the PaletteShapeInfo link
 * table, with indexes on both. ShapeInfo has no unique constraint, so the same GUID can be stored
 * more than once; its GUID index only speeds lookups. PaletteShapeInfo holds each (palette_guid,
 * shape_guid) pair once: a repeated pair is ignored and the first row stays. Neither CREATE TABLE
 * uses IF NOT EXISTS, so the step throws if either table already exists.
 */
package com.renvivel.perfectlib.hc.database.ymk;

import android.database.sqlite.SQLiteDatabase;

import com.renvivel.common.utility.Log;

import java.lang.reflect.InvocationTargetException;

final class ShapeInfoUpgrade extends UpgradeStep {
    public ShapeInfoUpgrade(final int _oldVersion) {
        super(_oldVersion);
    }

    @Override
    public final void upgrade(final SQLiteDatabase db) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        super.upgrade(db);
        upgradeShapeInfoTable1_34to1_35(db);
    }

    private static void upgradeShapeInfoTable1_34to1_35(final SQLiteDatabase db) {
        final String TAG = "DatabaseUpgrade_1_35";

        final String TABLE_NAME_ShapeInfo = "ShapeInfo";
        final String TABLE_NAME_PaletteShapeInfo = "PaletteShapeInfo";


        // Column names of ShapeInfo Table
        final String COLUMN_GUID = "GUID";
        final String COLUMN_PATH = "Thumbnail";
        final String COLUMN_EXTRADATA = "ExtraData";


        // Create ShapeInfo table
        Log.log(3, TAG, "[createNewTables] start");
        db.execSQL("CREATE TABLE " + TABLE_NAME_ShapeInfo + " (" +
                "_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                COLUMN_GUID + " TEXT," +
                COLUMN_PATH + " TEXT," +
                COLUMN_EXTRADATA + " TEXT" +
                ");");


        db.execSQL("CREATE INDEX IF NOT EXISTS 'index_shape_guid' ON " + TABLE_NAME_ShapeInfo + "(" + COLUMN_GUID + ")");


        // Column names of PaletteShapeInfo Table
        final String COLUMN_PALETTE_GUID = "palette_guid";
        final String COLUMN_SHAPE_GUID = "shape_guid";


        // Create PaletteShapeInfo table
        db.execSQL("CREATE TABLE " + TABLE_NAME_PaletteShapeInfo + " (" +
                "_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                COLUMN_PALETTE_GUID + " TEXT NOT NULL, " +
                COLUMN_SHAPE_GUID + " TEXT NOT NULL, " +
                "UNIQUE(" + COLUMN_PALETTE_GUID + ", " + COLUMN_SHAPE_GUID + ") ON CONFLICT IGNORE" +
                ");");


        // Single-column indexes let lookups start from either side of the link, by palette or by
        // shape.
        db.execSQL("CREATE INDEX IF NOT EXISTS 'index_palette_shape_palette_guid' ON " + TABLE_NAME_PaletteShapeInfo + "(" + COLUMN_PALETTE_GUID + ")");
        db.execSQL("CREATE INDEX IF NOT EXISTS 'index_palette_shape_shape_guid' ON " + TABLE_NAME_PaletteShapeInfo + "(" + COLUMN_SHAPE_GUID + ")");


        Log.log(3, TAG, "[createNewTables] end");

    }
}
