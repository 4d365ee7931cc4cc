/*
 * Migrates a SQLite database at one upgrade step by dropping several cache tables, adding a column
 * each to PatternPaletteInfo and IdSystemInfo, and creating five new tables with their indexes. It
 * then parses each JSON row of SkuCache into the new Sku table, and its items into SkuItem. The
 * schema changes run first because the copy loop writes into the Sku and SkuItem tables they
 * create. A sku with no items, or with an item whose asset row is absent from PatternInfo or
 * PaletteInfo, is passed to a cache-cleaner deletion found by reflection, but only when product
 * handler support is on.
 */
package com.renvivel.perfectlib.hc.database.ymk;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.renvivel.common.gson.GsonHelper;
import com.renvivel.common.utility.Log;
import com.renvivel.common.utility.MoreCollections;
import com.renvivel.perfectlib.ApplyEffectUtility;
import com.renvivel.perfectlib.hc.database.Contract;
import com.renvivel.perfectlib.hc.database.DBUtility;
import com.renvivel.perfectlib.internal.ModuleConfig;
import com.renvivel.perfectlib.ymk.model.BeautyMode;
import com.google.common.collect.FluentIterable;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;

final class DatabaseUpgrade121 extends UpgradeStep {

    private static final String LOG_TAG = "DatabaseUpgrade_1_21";

    public DatabaseUpgrade121(int version) {
        super(version);
    }

    @Override
    public final void upgrade(SQLiteDatabase db)
            throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        // The base step runs before any table here is dropped, altered or created.
        super.upgrade(db);

        dropUselessTables(db);
        // The defaults mean every existing row gets isDeleted 0 and Size 0.
        db.execSQL("ALTER TABLE PatternPaletteInfo ADD isDeleted INTEGER DEFAULT 0");
        db.execSQL("ALTER TABLE IdSystemInfo ADD Size INTEGER DEFAULT 0");
        // Index creation needs the tables to exist, and the copy loop below needs Sku and SkuItem,
        // so this order must hold.
        createNewTables(db);
        createNewTableIndexes(db);

        // There is no selection, so every SkuCache row is read, and only its JsonString column.
        final Cursor cursor = db.query("SkuCache", new String[] {"JsonString"}, null, null, null, null, null, null);
        try {
        if (DBUtility.hasFirstRow(cursor)) {
            // The do-while handles the current row before advancing, so the cursor must already
            // sit on the first row.
            do {
                final String json = cursor.getString(cursor.getColumnIndex("JsonString"));
                final Sku2 sku = GsonHelper.plainGson.fromJson(json, Sku2.class);

                final SkuRecord skuRecord = new SkuRecord(sku);
                final ContentValues contentValues = new ContentValues();
                contentValues.put("skuId", skuRecord.skuId);
                contentValues.put("skuGuid", skuRecord.skuGuid);
                contentValues.put("name", skuRecord.skuName);
                contentValues.put("longName", skuRecord.skuLongName);
                // Every migrated row gets isDefault 0 and isDeleted 0, whatever the cached JSON
                // held.
                contentValues.put("isDefault", 0);
                contentValues.put("vendor", skuRecord.vendor);
                contentValues.put("startDate", skuRecord.startDate);
                contentValues.put("endDate", skuRecord.endDate);
                contentValues.put("featureType", skuRecord.type);
                contentValues.put("featureSubtype", skuRecord.subType);
                contentValues.put("lastModified", skuRecord.lastModified);
                contentValues.put("info", skuRecord.infoJson);
                contentValues.put("customerId", skuRecord.customerId);
                contentValues.put("isDeleted", 0);
                contentValues.put("extraInfo", skuRecord.extraInfoJson);
                contentValues.put("hidden", skuRecord.hidden);
                // Sku has UNIQUE (skuGuid) ON CONFLICT REPLACE, so a second cache row with the
                // same guid overwrites the first.
                insertOrReplace(db, "Sku", contentValues);

                if (!MoreCollections.isNullOrEmpty(Sku2.getItems(sku))) {

                    final BeautyMode beautyMode = BeautyMode.valueOfSkuFeatureType(Sku2.getType(sku));
                    final boolean isSkuPattern;

                    // Face art, its second layer, eye contact and accessory modes are checked
                    // against PatternInfo, and every other mode against PaletteInfo.
                    switch (beautyMode) {
                        case FACE_ART:
                        case FACE_ART_LAYER_2:
                        case EYE_CONTACT:
                            isSkuPattern = true;
                            break;
                        default:
                            isSkuPattern = beautyMode.isAccessory();
                            break;
                    }

                    for (Sku2.Item2 item : (List<Sku2.Item2>) Sku2.getItems(sku)) {

                        // Because && binds tighter than ||, this reads as (pattern and absent from
                        // PatternInfo) or (not pattern and absent from PaletteInfo).
                        if (isSkuPattern && !DBUtility.rowExists(db, "PatternInfo", "GUID", item.itemGUID)
                            || !isSkuPattern && !DBUtility.rowExists(db, "PaletteInfo", "GUID", item.itemGUID)) {

                            if (ModuleConfig.SUPPORT_PRODUCT_HANDLER) {
                                // Delete the sku if the asset of item can not be found.
                                Class<ApplyEffectUtility> cls = ApplyEffectUtility.class;
                                // A missing method throws NoSuchMethodException out of upgrade,
                                // and the null target in invoke requires the method to be static.
                                Method method = cls.getDeclaredMethod("cacheCleanerDeleteById", String.class, boolean.class);
                                method.invoke(null, Sku2.getSkuGuid(sku), Boolean.TRUE);
                            }

                            // Only the first missing item stops the loop: items before it stay in
                            // SkuItem, later items are never inserted, and the Sku row written
                            // above is kept. For example, with items A, B and C where B's asset is
                            // absent, only A is inserted.
                            break;
                        }

                        final ItemRow itemRow = new ItemRow(Sku2.getSkuGuid(sku), item);
                        // SkuItem's UNIQUE (skuGuid,itemGuid) has no conflict clause, but replace
                        // issues INSERT OR REPLACE, so a repeated pair overwrites the earlier row.
                        insertOrReplace(db, "SkuItem", itemRow.toContentValues());
                    }
                } else {
                    if (ModuleConfig.SUPPORT_PRODUCT_HANDLER) {
                        // delete the sku if it has no items.
                        Class<ApplyEffectUtility> cls = ApplyEffectUtility.class;
                        Method method = cls.getDeclaredMethod("cacheCleanerDeleteById", String.class, boolean.class);
                        method.invoke(null, Sku2.getSkuGuid(sku), Boolean.TRUE);
                    }
                }
            } while (cursor.moveToNext());
        }
        } finally {
            // Closing in finally releases the cursor even when JSON parsing, an insert or the
            // reflective call throws.
            cursor.close();
        }
    }

    private static void insertOrReplace(SQLiteDatabase db, String table, ContentValues values) {
        try {
            // A negative id marks a failed replace, which is only logged here and does not stop
            // the migration.
            final long id = db.replace(table, null, values);
            if (id < 0L) {
                Log.println(5, LOG_TAG, "[insertOrReplace] failed. id: " + id);
            }
        } catch (Throwable e) {
            Log.e(LOG_TAG, "[insertOrReplace] error", e);
            throw e;
        }
    }

    private static void dropUselessTables(SQLiteDatabase db) {
        Log.println(3, LOG_TAG, "[dropUselessTables] start");

        // IF EXISTS keeps each drop from failing on databases that never had the table.
        db.execSQL("DROP TABLE IF EXISTS SkuUpdateCache");
        db.execSQL("DROP TABLE IF EXISTS NoticeCache");
        db.execSQL("DROP TABLE IF EXISTS EventTemplate");
        db.execSQL("DROP TABLE IF EXISTS ContestCache");
        db.execSQL("DROP TABLE IF EXISTS MakeupCategoryCache");
        db.execSQL("DROP TABLE IF EXISTS FilmMetadataCache");
        db.execSQL("DROP TABLE IF EXISTS TemplateMetadataCache");

        Log.println(3, LOG_TAG, "[dropUselessTables] end");
    }

    private static void createNewTables(SQLiteDatabase db) {
        Log.println(3, LOG_TAG, "[createNewTables] start");

        // These statements have no IF NOT EXISTS, so the step fails if any of the tables is
        // already present. The Sku and SkuItem column names must match the ContentValues keys used
        // in upgrade.
        final List<String> sqls = Arrays.asList(
            "CREATE TABLE Sku (_id INTEGER PRIMARY KEY AUTOINCREMENT,skuId BIGINT DEFAULT -1,skuGuid TEXT NOT NULL,name TEXT,longName TEXT,isDefault INTEGER DEFAULT 0,vendor TEXT,startDate BIGINT,endDate BIGINT,featureType TEXT,featureSubtype TEXT,lastModified INTEGER DEFAULT -1,info TEXT,customerId BIGINT DEFAULT -1,isDeleted INTEGER DEFAULT 0,extraInfo TEXT,hidden TEXT,UNIQUE (skuGuid) ON CONFLICT REPLACE);",
            "CREATE TABLE SkuItem (_id INTEGER PRIMARY KEY AUTOINCREMENT,itemGuid TEXT,skuGuid TEXT,isHot INTEGER DEFAULT 0,freeSampleUrl TEXT,shoppingUrl TEXT,moreInfoUrl TEXT,itemDescription TEXT,customerInfo TEXT,isDeleted INTEGER DEFAULT 0,itemThumbnailPath TEXT NOT NULL,itemThumbnailIndexedPath TEXT NOT NULL,itemPaletteThumbnail TEXT NOT NULL,displayColorList TEXT NOT NULL,colorNumber TEXT NOT NULL,itemName TEXT NOT NULL,itemLongName TEXT NOT NULL,isIntensitySliderHidden INTEGER DEFAULT 0,isRadiusSliderHidden INTEGER DEFAULT 0,isHiddenIntensitySliderHidden INTEGER DEFAULT 0,isShineIntensitySliderHidden TEXT,UNIQUE (skuGuid,itemGuid));",
            "CREATE TABLE ProductMaskList (_id INTEGER PRIMARY KEY AUTOINCREMENT,productGuid TEXT,lastModified INTEGER,featureType TEXT,UNIQUE (productGuid) ON CONFLICT REPLACE);",
            "CREATE TABLE ProductMaskDetail (_id INTEGER PRIMARY KEY AUTOINCREMENT,productGuid TEXT,skuGuid TEXT,featureType TEXT,UNIQUE (productGuid,skuGuid) ON CONFLICT REPLACE);",
            "CREATE TABLE DownloadImage (_id INTEGER PRIMARY KEY AUTOINCREMENT,url TEXT,path TEXT,referenceId TEXT,size INTEGER DEFAULT 0,UNIQUE (url,referenceId) ON CONFLICT REPLACE);"
        );

        for (String sql : sqls) {
            db.execSQL(sql);
        }

        Log.println(3, LOG_TAG, "[createNewTables] end");
    }

    private static void createNewTableIndexes(SQLiteDatabase db) {
        Log.println(3, LOG_TAG, "[createNewTableIndexes] start");

        // The index commands for the five new tables are joined lazily and run in the listed
        // order, SkuItem first.
        final Iterable<String> sqls = FluentIterable.concat(
            Contract.SkuItem.indexCommands,
            Contract.Sku.indexCommands,
            Contract.ProductMaskList.indexCommands,
            Contract.ProductMaskDetail.indexCommands,
            Contract.DownloadImage.indexCommands);

        for (String sql : sqls) {
            db.execSQL(sql);
        }

        Log.println(3, LOG_TAG, "[createNewTableIndexes] end");
    }
}
