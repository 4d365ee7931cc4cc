/*
 * Schema upgrade step that, after the base step, creates three tables: SkuSet keyed by SkuSetID,
 * SkuSetItem with items per set, and SkuSetSupportedPattern with supported patterns per set. Both
 * child tables use ON CONFLICT REPLACE, so writing an existing key replaces the whole old row,
 * Metadata included.
 */
package com.renvivel.perfectlib.hc.database.ymk;

import android.database.sqlite.SQLiteDatabase;

import java.lang.reflect.InvocationTargetException;

final class SkuSetTablesUpgrade extends UpgradeStep {
    public SkuSetTablesUpgrade(final int _oldVersion) {
        super(_oldVersion);
    }

    @Override
    public final void upgrade(final SQLiteDatabase db) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        super.upgrade(db);

        // SkuSetID is a TEXT primary key with no conflict clause, so inserting an existing ID is
        // rejected rather than replacing the row.
        db.execSQL("CREATE TABLE SkuSet (" +
                "SkuSetID TEXT NOT NULL PRIMARY KEY," +
                "Type TEXT DEFAULT ''," +
                "Vendor TEXT DEFAULT ''," +
                "CustomerId TEXT DEFAULT ''," +
                "LastModified BIGINT," +
                "MakeupVersion TEXT DEFAULT ''," +
                "Metadata TEXT DEFAULT ''," +
                "IsDeleted INTEGER DEFAULT 0" +
                ");");

        // SkuSetItem has no _id column; rows are identified only by the (SkuSetId, SkuGuid,
        // ItemGuid) triple.
        db.execSQL("CREATE TABLE SkuSetItem (" +
                "SkuSetId TEXT NOT NULL," +
                "SkuGuid TEXT DEFAULT ''," +
                "ItemGuid TEXT DEFAULT ''," +
                "Metadata TEXT DEFAULT '', " +
                "UNIQUE (SkuSetId, SkuGuid, ItemGuid) ON CONFLICT REPLACE" +
                ");");

        db.execSQL("CREATE TABLE SkuSetSupportedPattern (" +
                "_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "SkuSetId TEXT NOT NULL," +
                "SupportedPatternGuid TEXT DEFAULT ''," +
                "Metadata TEXT DEFAULT ''," +
                "UNIQUE (SkuSetId, SupportedPatternGuid) ON CONFLICT REPLACE" +
                ");");
    }
}
