/*
 * Schema upgrade step that, after the base step, adds a Positions column to PatternInfo, then
 * rebuilds PatternPaletteInfo with a new PaletteColorIndex column and a four-column unique key.
 * The rebuild creates PatternPaletteInfoTemp and copies each old row into it with an empty color
 * index. It then drops the old table and renames the temp table to the old name. The copy selects
 * the extra column, so the old table must already have it (PatternPaletteExtraUpgrade adds it).
 * Any failure is logged and rethrown, and the cursor is closed in finally.
 */
package com.renvivel.perfectlib.hc.database.ymk;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.renvivel.common.io.IO;
import com.renvivel.common.utility.Log;
import com.renvivel.perfectlib.hc.database.DBUtility;

import java.lang.reflect.InvocationTargetException;

import lombok.SneakyThrows;

final class PatternPaletteTableUpgrade extends UpgradeStep {
    public PatternPaletteTableUpgrade(final int _oldVersion) {
        super(_oldVersion);
    }

    @SneakyThrows
    @Override
    public final void upgrade(final SQLiteDatabase db) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        super.upgrade(db);
        {//add new column (positions)
            final String COLUMN_POSITIONS = "Positions";
            // Existing PatternInfo rows read -1 in Positions because of the default.
            db.execSQL("ALTER TABLE PatternInfo ADD " + COLUMN_POSITIONS + " INTEGER DEFAULT -1");
        }

        {//upgrade PatternPaletteInfo table
            // Declared outside try so that finally can close it; it stays null if creating the
            // temp table throws before the query runs.
            Cursor c = null;
            final String ORIG_TABLE_NAME_PatternPaletteInfo = "PatternPaletteInfo";
            final String TEMP_TABLE_NAME_PatternPaletteInfo = "PatternPaletteInfoTemp";
            final String COL_PATTERN_ID = "PatternGUID";
            final String COL_PALETTE_ID = "PaletteGUID";
            final String COL_SOURCE = "Source";
            final String COL_TYPE = "Type";
            final String COL_COLOR_COUNT = "ColorCount";
            final String COL_COLOR_INTENSITIES = "ColorIntensities";
            final String COL_RADIUS = "Radius";
            final String COL_HIDDEN_INTENSITY = "HiddenIntensity";
            final String COL_EXTRA = "extra";
            final String COL_PALETTE_COLOR_INDEX = "PaletteColorIndex";

            try {
                // The new key is (pattern, palette, color index, source) with REPLACE. Every
                // copied row gets the same empty color index, so among old rows sharing pattern,
                // palette and source, only the last one copied survives. The statement has no IF
                // NOT EXISTS, so a temp table left by an earlier failed run makes it throw.
                db.execSQL(
                        "CREATE TABLE " + TEMP_TABLE_NAME_PatternPaletteInfo + " (" +
                                "_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                                COL_PATTERN_ID + " TEXT," +
                                COL_PALETTE_ID + " TEXT," +
                                COL_PALETTE_COLOR_INDEX + " TEXT," +
                                COL_SOURCE + " TEXT," +
                                COL_TYPE + " TEXT," +
                                COL_COLOR_COUNT + " Integer," +
                                COL_COLOR_INTENSITIES + " TEXT," +
                                COL_RADIUS + " TEXT," +
                                COL_HIDDEN_INTENSITY + " TEXT," +
                                COL_EXTRA + " TEXT, " +
                                "UNIQUE (" + COL_PATTERN_ID + ", " + COL_PALETTE_ID + ", " + COL_PALETTE_COLOR_INDEX + ", " + COL_SOURCE + ") ON CONFLICT REPLACE" +
                                ");");
                // No selection, grouping or ordering is given: every old row is read, in the
                // cursor's order, and that order decides which duplicate wins under REPLACE.
                c = db.query(ORIG_TABLE_NAME_PatternPaletteInfo,
                        new String[]{
                                COL_PATTERN_ID,
                                COL_PALETTE_ID,
                                COL_SOURCE,
                                COL_TYPE,
                                COL_COLOR_COUNT,
                                COL_COLOR_INTENSITIES,
                                COL_RADIUS,
                                COL_HIDDEN_INTENSITY,
                                COL_EXTRA
                        }, null, null, null, null, null, null);

                // When DBUtility.hasFirstRow reports no row, nothing is copied, yet the old table
                // is still dropped and replaced by the empty new one.
                if (DBUtility.hasFirstRow(c)) {
                    final int colPatternId = c.getColumnIndex(COL_PATTERN_ID);
                    final int colPaletteId = c.getColumnIndex(COL_PALETTE_ID);
                    final int colSource = c.getColumnIndex(COL_SOURCE);
                    final int colColorCount = c.getColumnIndex(COL_COLOR_COUNT);
                    final int colColorIntensities = c.getColumnIndex(COL_COLOR_INTENSITIES);
                    final int colRadius = c.getColumnIndex(COL_RADIUS);
                    final int colHiddenIntensity = c.getColumnIndex(COL_HIDDEN_INTENSITY);
                    final int colExtra = c.getColumnIndex(COL_EXTRA);

                    do {
                        final ContentValues values = new ContentValues();
                        values.put(COL_PATTERN_ID, c.getString(colPatternId));
                        values.put(COL_PALETTE_ID, c.getString(colPaletteId));
                        // Stored as an empty string rather than NULL so the value takes part in
                        // the unique key; NULLs count as distinct in SQLite and would never
                        // collide.
                        values.put(COL_PALETTE_COLOR_INDEX, "");
                        values.put(COL_SOURCE, c.getString(colSource));
                        // ColorCount is read as a string and parsed, so a NULL or non-numeric
                        // value throws NumberFormatException and aborts the upgrade through the
                        // catch below.
                        values.put(COL_COLOR_COUNT, Integer.parseInt(c.getString(colColorCount)));
                        values.put(COL_COLOR_INTENSITIES, c.getString(colColorIntensities));
                        values.put(COL_RADIUS, c.getString(colRadius));
                        values.put(COL_HIDDEN_INTENSITY, c.getString(colHiddenIntensity));
                        values.put(COL_EXTRA, c.getString(colExtra));

                        // SQLiteDatabase.insert returns -1 on failure instead of throwing, so a
                        // row that fails to insert is skipped without reaching the catch.
                        db.insert(TEMP_TABLE_NAME_PatternPaletteInfo, null, values);
                    } while (c.moveToNext());
                }

                // The old table is dropped before the rename because the temp table takes its
                // name; if the rename then fails, the data exists only in the temp table.
                db.execSQL("DROP TABLE IF EXISTS " + ORIG_TABLE_NAME_PatternPaletteInfo);
                db.execSQL("ALTER TABLE " + TEMP_TABLE_NAME_PatternPaletteInfo + " RENAME TO " + ORIG_TABLE_NAME_PatternPaletteInfo);

            } catch (final Throwable ex) {
                // Logs the failure and rethrows it, so the caller sees the upgrade fail.
                Log.e("DatabaseUpgrade_1_17", "upgradePatternPaletteTable1_16to1_17() failed! Exception: " + ex.getMessage(), ex);
                throw ex;
            } finally {
                IO.closeQuietly(c);
            }
        }
    }
}
