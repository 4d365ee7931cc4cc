/*
 * Second SQLite helper using the same five-column schema, stored under a different table name in a
 * separate database file, with its own lazily created shared instance. Rows are written in bulk by
 * insertInBatches inside a single transaction and read back one at a time. findByShadeId narrows
 * findFirst to an exact shadetId match. Duplicate rows are dropped by the all-column unique
 * constraint, and query errors are logged and come back as an absent result.
 */
package com.renvivel.perfectlib.ph.database.mcsdk;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.renvivel.common.PfCommons;
import com.renvivel.common.utility.Log;
import com.google.common.base.Optional;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

public final class SkuAndShadeIdMappingDatabase extends SQLiteOpenHelper {
    
    public static final List<Integer> rowLimits = ImmutableList.of(500, 250);

    private static final String TAG = "SkuAndShadeIdMappingDatabase";

    /**
     * The holder's static field is built on first access to the holder class, once per process, by
     * JVM class initialisation.
     */
    public static SkuAndShadeIdMappingDatabase getInstance() {
        return SkuAndShadeIdMappingHolder.INSTANCE;
    }

    public SkuAndShadeIdMappingDatabase(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
        // Runs only when the database file is first created. Every column defaults to an empty
        // string, and a row equal to an existing one in all five columns is ignored rather than
        // raising an error.
        String SQL_CREATE_PRODUCT_MAPPING_DB = "CREATE TABLE " + Column.TABLE_NAME +
                "(" +
                Column.TYPE + " TEXT NOT NULL DEFAULT ''," +
                Column.SKUGUID + " TEXT NOT NULL DEFAULT ''," +
                Column.PRODUCTID + " TEXT NOT NULL DEFAULT ''," +
                Column.SKUITEMGUID + " TEXT NOT NULL DEFAULT ''," +
                Column.SHADEID + " TEXT NOT NULL DEFAULT ''," +
                " UNIQUE" +
                " (" + Column.TYPE + "," + Column.SKUGUID + "," + Column.PRODUCTID + "," + Column.SKUITEMGUID + "," + Column.SHADEID + ")" +
                " ON CONFLICT IGNORE" +
                ");";
        db.execSQL(SQL_CREATE_PRODUCT_MAPPING_DB);
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {}

    // Holds the lazily created singleton instance.
    public abstract static class SkuAndShadeIdMappingHolder {
        /**
         * Database name Sku_ShadeId_Mapping, default cursor factory, schema version 1; needs the
         * application context by the first getInstance call.
         */
        public static final SkuAndShadeIdMappingDatabase INSTANCE = new SkuAndShadeIdMappingDatabase(
                PfCommons.getApplicationContext(),
                "Sku_ShadeId_Mapping",
                null,
                1);
    }

    // Inserts the rows in one transaction, using multi-row INSERT statements of at most rowLimit rows each.
    public static void insertInBatches(
            ArrayList<IdRow> idRows,
            SQLiteDatabase db,
            int rowLimit) {
        // One transaction covers every batch. An exception in any batch skips
        // setTransactionSuccessful, so endTransaction undoes the batches already run.
        db.beginTransaction();
        try {
            Log.println(3, TAG, "[tryToInsert] idRows.size()=" + idRows.size() + ", rowLimit=" + rowLimit);
            // Consecutive chunks of at most rowLimit rows, e.g. 600 rows at limit 250 give 250,
            // 250 and 100. An empty list runs no INSERT, and a non-positive limit throws
            // IllegalArgumentException.
            for (List<IdRow> partial : Lists.partition(idRows, rowLimit)) {
                Log.println(3, TAG, "[tryToInsert] partial size=" + partial.size());
                StringBuilder builder = new StringBuilder();
                builder.append("INSERT INTO ").append(Column.TABLE_NAME).append(" VALUES ");
                // Commas go only between tuples, never before the first one.
                boolean first = true;
                for (IdRow idRow : partial) {
                    if (first) {
                        first = false;
                    } else {
                        builder.append(",");
                    }
                    idRow.appendSqlTuple(builder);
                }
                String insertInto = builder.toString();
                db.execSQL(insertInto);
            }
            db.setTransactionSuccessful();
            Log.println(3, TAG, "[tryToInsert] done");
        } catch (Throwable e) {
            Log.e(TAG, "[tryToInsert] failed. rowLimit=" + rowLimit, e);
            // Rethrown after logging so callers still see the failure, while finally ends the
            // transaction.
            throw e;
        } finally {
            db.endTransaction();
        }
    }

    /**
     * The shade id is bound as a ? argument, so its quotes are never read as SQL. With no ORDER
     * BY, which row comes back when several share that id is unspecified.
     */
    public final Optional<IdRow> findByShadeId(String shadeId) {
        Objects.requireNonNull(shadeId, "shadetId can't be null");
        return findFirst(Column.SHADEID + "=?", new String[]{shadeId});
    }

    public final Optional<IdRow> findFirst(String selection,
                                           String[] selectionArgs) {
        final SQLiteDatabase db = getReadableDatabase();
        // Limit "1" fetches at most one row. Opening the database happens before the try, so only
        // query and read errors are caught.
        try (Cursor cursor = db.query(Column.TABLE_NAME, null, selection, selectionArgs, null, null, null, "1")) {
            if (!cursor.moveToFirst()) {
                return Optional.absent();
            }
            // Reads the current row by column name; a missing column makes getColumnIndexOrThrow
            // throw, which the catch below turns into absent.
            final String type = cursor.getString(cursor.getColumnIndexOrThrow("type"));
            final String skuGuid = cursor.getString(cursor.getColumnIndexOrThrow("skuGuid"));
            final String productId = cursor.getString(cursor.getColumnIndexOrThrow("productId"));
            final String skuItemGuid = cursor.getString(cursor.getColumnIndexOrThrow("skuItemGuid"));
            final String shadeId = cursor.getString(cursor.getColumnIndexOrThrow("shadetId"));
            return Optional.of(new IdRow(type, skuGuid, productId, skuItemGuid, shadeId));
        } catch (Throwable e) {
            Log.e(TAG, "get selection=" + selection + " selectionArgs=" + Arrays.asList(selectionArgs), e);
        }
        return Optional.absent();
    }

    public final class Column {
        /**
         * Names used in this helper's SQL; column names equal the ones read back in findFirst.
         */
        public static final String TABLE_NAME = "SkuAndShadeIdMapping";
        public static final String TYPE = "type";
        public static final String SKUGUID = "skuGuid";
        public static final String PRODUCTID = "productId";
        public static final String SKUITEMGUID = "skuItemGuid";
        public static final String SHADEID = "shadetId";

        public Column() {}
    }
}
