/*
 * Schema upgrade step that, after the base step, creates SkuSetWearingStyle and rebuilds
 * SkuSetSupportedPattern. The rebuild renames the existing table to SkuSetSupportedPatternTemp,
 * creates a fresh table and reads every old row into a multimap keyed by SkuSetId. It then writes
 * one row per old row, with a generated SupportedPatternGuid and Metadata re-serialized through
 * PatternInfo, and finally drops the temp table. All old rows are read and the cursor is closed
 * before the first insert; failures are logged and rethrown.
 */
package com.renvivel.perfectlib.hc.database.ymk;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Pair;

import com.renvivel.common.io.IO;
import com.renvivel.common.utility.Log;
import com.renvivel.perfectlib.hc.database.DBUtility;
import com.renvivel.perfectlib.ymk.kernelctrl.networktaskmanager.GsonBaseResponse;
import com.google.common.collect.ArrayListMultimap;

import java.lang.reflect.InvocationTargetException;
import java.util.List;
import java.util.Locale;

import lombok.SneakyThrows;

final class SkuSetWearingStyleUpgrade extends UpgradeStep {
    public SkuSetWearingStyleUpgrade(final int _oldVersion) {
        super(_oldVersion);
    }

    @Override
    public final void upgrade(final SQLiteDatabase db) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        super.upgrade(db);
        upgradeSkuSetWearingStyleTable1_31to1_32(db);
    }

    @SneakyThrows
    private static void upgradeSkuSetWearingStyleTable1_31to1_32(final SQLiteDatabase db) {
        final String TAG = "DatabaseUpgrade_1_32";

        final String TABLE_NAME_SkuSetWearingStyle = "SkuSetWearingStyle";
        final String TABLE_NAME_SkuSetSupportedPattern = "SkuSetSupportedPattern";

        // Column names of SkuSetWearingStyle Table
        final String COLUMN_SKUSETID = "SkuSetId";
        final String COLUMN_WEARINGSTYLEGUID = "WearingStyleGuid";
        final String COLUMN_SUPPORTEDPATTERNGUID = "SupportedPatternGuid";
        final String COLUMN_METADATA = "Metadata";

        // Create SkuSetWearingStyle table
        Log.log(3, TAG, "[createNewTables] start");
        // Unique on (SkuSetId, WearingStyleGuid) with REPLACE: a second row for the same pair
        // replaces the first.
        db.execSQL("CREATE TABLE " + TABLE_NAME_SkuSetWearingStyle + " (" +
                "_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                COLUMN_SKUSETID + " TEXT NOT NULL," +
                COLUMN_WEARINGSTYLEGUID + " TEXT DEFAULT ''," +
                COLUMN_METADATA + " TEXT DEFAULT ''," +
                "UNIQUE (" + COLUMN_SKUSETID + ", " + COLUMN_WEARINGSTYLEGUID + ") ON CONFLICT REPLACE" +
                ");");
        Log.log(3, TAG, "[createNewTables] end");

        // Rebuild SkuSetSupportedPattern with generated pattern GUIDs and the new column name.
        Log.log(3, TAG, "[dumpOldTableToNewTable] start");

        try {
            // Renaming first frees the original name for the new table, while the old data stays
            // readable under the Temp name until the final drop.
            db.execSQL("ALTER TABLE " + TABLE_NAME_SkuSetSupportedPattern + " RENAME TO " + TABLE_NAME_SkuSetSupportedPattern + "Temp");
            db.execSQL("CREATE TABLE " + TABLE_NAME_SkuSetSupportedPattern + " (" +
                    "_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                    COLUMN_SKUSETID + " TEXT NOT NULL," +
                    COLUMN_SUPPORTEDPATTERNGUID + " TEXT DEFAULT ''," +
                    COLUMN_METADATA + " TEXT DEFAULT ''," +
                    "UNIQUE (" + COLUMN_SKUSETID + ", " + COLUMN_SUPPORTEDPATTERNGUID + ") ON CONFLICT REPLACE" +
                    ");");

            // ArrayListMultimap keeps each set's rows in cursor order and allows duplicates, so a
            // row's position in its list decides its generated GUID number.
            final ArrayListMultimap<String, Pair<String, String>> data = ArrayListMultimap.create();

            Cursor c = null;

            try {

                c = db.query(
                        TABLE_NAME_SkuSetSupportedPattern + "Temp",
                        new String[]{
                                COLUMN_SKUSETID,
                                "PatternGuid",
                                COLUMN_METADATA
                        },
                        null, null, null, null, null, null);

                if (DBUtility.hasFirstRow(c)) {
                    do {
                        // Old rows are read through the PatternGuid column, and Metadata is kept
                        // as raw JSON to be parsed when each new row is written.
                        final String skuSetId = c.getString(c.getColumnIndex(COLUMN_SKUSETID));
                        final String patternId = c.getString(c.getColumnIndex("PatternGuid"));
                        final String patternSkuId = c.getString(c.getColumnIndex(COLUMN_METADATA));

                        data.put(skuSetId, Pair.create(patternId, patternSkuId));
                    } while (c.moveToNext());
                }

            } finally {
                IO.closeQuietly(c);
            }

            // Sets are visited in the multimap's hash order, not insertion order; numbering
            // depends only on a row's position within its own set.
            for (final String skuSetId : data.keySet()) {
                final List<Pair<String, String>> patternInfos = data.get(skuSetId);

                for (int i = 0; i < patternInfos.size(); ++i) {
                    final Pair<String, String> patternInfo = patternInfos.get(i);

                    final ContentValues values = new ContentValues();
                    values.put(COLUMN_SKUSETID, skuSetId);
                    // Numbers start at 1 for each set and have at least two digits: the third
                    // pattern of set S1 becomes S1_sp_03 and the twelfth becomes S1_sp_12.
                    // Locale.US keeps the digits ASCII.
                    values.put(COLUMN_SUPPORTEDPATTERNGUID, String.format(Locale.US, "%s_sp_%02d", skuSetId, i + 1));
                    // Metadata is parsed as PatternInfo by the shared Gson and rewritten by toJson
                    // with the old pattern GUID. Gson returns null for null input, so a NULL
                    // Metadata makes this call throw and aborts the rebuild through the catch.
                    values.put(COLUMN_METADATA, ((PatternInfo) GsonBaseResponse.gson.fromJson(patternInfo.second, PatternInfo.class)).toJson(patternInfo.first));

                    // insert returns -1 on failure instead of throwing, so a failed row is skipped
                    // silently.
                    db.insert(TABLE_NAME_SkuSetSupportedPattern, null, values);
                }
            }

            // The temp table is dropped only after every insert, so an exception earlier leaves it
            // in place.
            db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME_SkuSetSupportedPattern + "Temp");

        } catch (final Throwable e) {
            Log.e(TAG, "[dumpOldTableToNewTable] failed", e);
            throw e;
        }

        Log.log(3, TAG, "[dumpOldTableToNewTable] end");
    }
}
