/*
 * Schema upgrade step that, after the base step, creates six tables: SkuOnly for SKUs, SkuItemOnly
 * for their items, and SkuSetList, SkuSetListItem, SkuSetListSupportedPattern and
 * SkuSetListWearingStyle. The last four repeat the columns and constraints of SkuSet, SkuSetItem,
 * SkuSetSupportedPattern and SkuSetWearingStyle under new names. No data is copied, and no index
 * is made beyond those SQLite builds for keys and unique constraints. No statement uses IF NOT
 * EXISTS, so a rerun throws at the first table that already exists.
 */
package com.renvivel.perfectlib.hc.database.ymk;

import android.database.sqlite.SQLiteDatabase;

import com.renvivel.common.utility.Log;

import java.lang.reflect.InvocationTargetException;

final class SkuTablesUpgrade extends UpgradeStep {
    public SkuTablesUpgrade(final int _oldVersion) {
        super(_oldVersion);
    }

    @Override
    public final void upgrade(final SQLiteDatabase db) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        super.upgrade(db);
        upgradeSkuTables1_33to1_34(db);
    }

    private static void upgradeSkuTables1_33to1_34(final SQLiteDatabase db) {
        final String TAG = "DatabaseUpgrade_1_34";

        final String TABLE_NAME_SkuSetList = "SkuSetList";
        final String TABLE_NAME_SkuSetListItem = "SkuSetListItem";
        final String TABLE_NAME_SkuSetListSupportedPattern = "SkuSetListSupportedPattern";
        final String TABLE_NAME_SkuSetListWearingStyle = "SkuSetListWearingStyle";

        final String TABLE_NAME_SkuOnly = "SkuOnly";
        final String TABLE_NAME_SkuItemOnly = "SkuItemOnly";

        // Create Sku table
        Log.log(3, TAG, "[createNewTables] start");

        // skuGuid is unique with REPLACE, so storing a SKU whose skuGuid exists deletes the old
        // row, and the new row gets a new _id. skuId, customerId and lastModified default to -1
        // when an insert omits them.
        db.execSQL("CREATE TABLE " + TABLE_NAME_SkuOnly + " (" +
                "_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "skuId BIGINT DEFAULT -1," +
                "skuGuid TEXT NOT NULL," +
                "name TEXT," +
                "longName TEXT," +
                "isDefault INTEGER DEFAULT 0," +
                "vendor TEXT," +
                "startDate BIGINT," +
                "endDate BIGINT," +
                "featureType TEXT," +
                "featureSubtype TEXT," +
                "lastModified INTEGER DEFAULT -1," +
                "info TEXT," +
                "customerId BIGINT DEFAULT -1," +
                "isDeleted INTEGER DEFAULT 0," +
                "extraInfo TEXT," +
                "hidden TEXT," +
                "UNIQUE (skuGuid) ON CONFLICT REPLACE" +
                ");");

        // UNIQUE (skuGuid,itemGuid) has no conflict clause, so SQLite's default ABORT rejects a
        // duplicate pair instead of replacing it, unlike SkuOnly. Both columns are nullable, and
        // rows with a NULL in either never collide. Seven NOT NULL text columns have no default,
        // so every insert must supply them.
        db.execSQL("CREATE TABLE " + TABLE_NAME_SkuItemOnly + " (" +
                "_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "itemGuid TEXT," +
                "skuGuid TEXT," +
                "isHot INTEGER DEFAULT 0," +
                "freeSampleUrl TEXT," +
                "shoppingUrl TEXT," +
                "moreInfoUrl TEXT," +
                "itemDescription TEXT," +
                "customerInfo TEXT," +
                "isDeleted INTEGER DEFAULT 0," +
                "itemThumbnailPath TEXT NOT NULL," +
                "itemThumbnailIndexedPath TEXT NOT NULL," +
                "itemPaletteThumbnail TEXT NOT NULL," +
                "displayColorList TEXT NOT NULL," +
                "colorNumber TEXT NOT NULL," +
                "itemName TEXT NOT NULL," +
                "itemLongName TEXT NOT NULL," +
                "isIntensitySliderHidden INTEGER DEFAULT 0," +
                "isRadiusSliderHidden INTEGER DEFAULT 0," +
                "isHiddenIntensitySliderHidden INTEGER DEFAULT 0," +
                "isShineIntensitySliderHidden TEXT," +
                "extraData TEXT," +
                "UNIQUE (skuGuid,itemGuid)" +
                ");");

        // Same layout as SkuSet: SkuSetID is the primary key with no conflict clause, so a
        // duplicate ID is rejected.
        db.execSQL("CREATE TABLE " + TABLE_NAME_SkuSetList + " (" +
                "SkuSetID TEXT NOT NULL PRIMARY KEY," +
                "Type TEXT DEFAULT ''," +
                "Vendor TEXT DEFAULT ''," +
                "CustomerId TEXT DEFAULT ''," +
                "LastModified BIGINT," +
                "MakeupVersion TEXT DEFAULT ''," +
                "Metadata TEXT DEFAULT ''," +
                "IsDeleted INTEGER DEFAULT 0" +
                ");");

        // Like SkuSetItem, this table has no _id column and uses REPLACE on (SkuSetId, SkuGuid,
        // ItemGuid).
        db.execSQL("CREATE TABLE " + TABLE_NAME_SkuSetListItem + " (" +
                "SkuSetId TEXT NOT NULL," +
                "SkuGuid TEXT DEFAULT ''," +
                "ItemGuid TEXT DEFAULT ''," +
                "Metadata TEXT DEFAULT '', " +
                "UNIQUE (SkuSetId, SkuGuid, ItemGuid) ON CONFLICT REPLACE" +
                ");");

        db.execSQL("CREATE TABLE " + TABLE_NAME_SkuSetListSupportedPattern + " (" +
                "_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "SkuSetId TEXT NOT NULL," +
                "SupportedPatternGuid TEXT DEFAULT ''," +
                "Metadata TEXT DEFAULT ''," +
                "UNIQUE (SkuSetId, SupportedPatternGuid) ON CONFLICT REPLACE" +
                ");");

        // A second row for the same (SkuSetId, WearingStyleGuid) pair replaces the first, as in
        // SkuSetWearingStyle.
        db.execSQL("CREATE TABLE " + TABLE_NAME_SkuSetListWearingStyle + " (" +
                "_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "SkuSetId TEXT NOT NULL," +
                "WearingStyleGuid TEXT DEFAULT ''," +
                "Metadata TEXT DEFAULT ''," +
                "UNIQUE (SkuSetId, WearingStyleGuid) ON CONFLICT REPLACE" +
                ");");

        Log.log(3, TAG, "[createNewTables] end");
    }
}
