/*
 * SQLite helper for a database file holding one five-column text table, reached through a shared
 * instance from getInstance. Rows go in through the static insertInBatches, which works on a
 * caller-supplied database. They come back as IdRow objects built by createIdRow, one at a time
 * via findFirst or in bulk via findByIds. Because the table is unique across all five columns with
 * ON CONFLICT IGNORE, re-inserting an existing row is silently dropped. Query failures are logged
 * and reported as absent or empty results instead of being thrown.
 */
package com.renvivel.perfectlib.ph.database.mcsdk;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.renvivel.common.PfCommons;
import com.renvivel.common.utility.Log;
import com.renvivel.perfectlib.hc.database.DBUtility;
import com.google.common.base.Optional;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.Lists;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;

public final class ProductMappingDatabase extends SQLiteOpenHelper {

    /**
     * Reads the cursor's current row by column name. getColumnIndexOrThrow throws
     * IllegalArgumentException if any of the five columns is missing, so the query must select
     * them all, as a null projection does.
     */
    public static IdRow createIdRow(Cursor cursor) {
        final String type = cursor.getString(cursor.getColumnIndexOrThrow("type"));
        final String skuGuid = cursor.getString(cursor.getColumnIndexOrThrow("skuGuid"));
        final String productId = cursor.getString(cursor.getColumnIndexOrThrow("productId"));
        final String skuItemGuid = cursor.getString(cursor.getColumnIndexOrThrow("skuItemGuid"));
        final String shadetId = cursor.getString(cursor.getColumnIndexOrThrow("shadetId"));
        return new IdRow(type, skuGuid, productId, skuItemGuid, shadetId);
    }

    public static final List<Integer> rowLimits = ImmutableList.of(500, 250);

    private static final String TAG = "ProductMappingDatabase";

    /**
     * The holder's static field is created on first access to the holder class, and JVM class
     * initialisation guarantees it is created once.
     */
    public static ProductMappingDatabase getInstance() {
        return ProductMappingHolder.instance;
    }

    public ProductMappingDatabase(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
        // The unique key spans every column, so two rows conflict only when all five values are
        // equal. With ON CONFLICT IGNORE, such a row inside a multi-row INSERT is skipped while
        // the rest of the statement still goes in.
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
    public abstract static class ProductMappingHolder {
        /**
         * Builds the helper with database name PRODUCT_MAPPING, the default cursor factory and
         * schema version 1, so the application context must be available by the first getInstance
         * call.
         */
        public static final ProductMappingDatabase instance = new ProductMappingDatabase(
                PfCommons.getApplicationContext(),
                "PRODUCT_MAPPING",
                null,
                1);
    }

    // Inserts the rows in one transaction, using multi-row INSERT statements of at most rowLimit rows each.
    public static void insertInBatches(
            LinkedList<IdRow> idRows,
            SQLiteDatabase db,
            int rowLimit) {
        // All batches share one transaction. If any statement throws, setTransactionSuccessful is
        // skipped and endTransaction rolls back the earlier batches too.
        db.beginTransaction();
        try {
            Log.println(3, TAG, "[tryToInsert] idRows.size()=" + idRows.size() + ", rowLimit=" + rowLimit);
            // Lists.partition yields consecutive sublists of rowLimit rows with a shorter last
            // one, e.g. 1200 rows at limit 500 give 500, 500 and 200. A non-positive rowLimit
            // throws IllegalArgumentException, and an empty list runs no statement.
            for (List<IdRow> partial : Lists.partition(idRows, rowLimit)) {
                Log.println(3, TAG, "[tryToInsert] partial size=" + partial.size());
                StringBuilder builder = new StringBuilder();
                builder.append("INSERT INTO ").append(Column.TABLE_NAME).append(" VALUES ");
                // The flag puts commas only between tuples, giving VALUES ('a',...),('b',...).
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
            // Rethrown after logging so the caller sees the failure; the finally block still ends,
            // and so rolls back, the transaction.
            throw e;
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Column and table names used to build the SQL; they are the same strings createIdRow looks
     * up.
     */
    public final class Column {

        public static final String TABLE_NAME = "ProductMapping";
        public static final String TYPE = "type";
        public static final String SKUGUID = "skuGuid";
        public static final String PRODUCTID = "productId";
        public static final String SKUITEMGUID = "skuItemGuid";
        public static final String SHADEID = "shadetId";

        public Column() {}
    }

    /**
     * Selection is a WHERE clause whose ? placeholders are bound from selectionArgs, and limit "1"
     * returns at most one row, unordered. getReadableDatabase sits outside the try, so failures
     * opening the database propagate, while query or read errors are logged and yield absent.
     */
    public final Optional<IdRow> findFirst(String selection,
                                           String[] selectionArgs) {
        final SQLiteDatabase db = getReadableDatabase();
        try (Cursor cursor = db.query(
                Column.TABLE_NAME,
                null,
                selection,
                selectionArgs,
                null, null, null, "1")) {
            if (!cursor.moveToFirst()) {
                return Optional.absent();
            }
            return Optional.of(createIdRow(cursor));
        } catch (Throwable e) {
            Log.e(TAG, "get selection=" + selection + " selectionArgs=" + Arrays.asList(selectionArgs), e);
        }
        return Optional.absent();
    }

    public final List<IdRow> findByIds(String idColumn,
                                       List<String> ids) {
        Objects.requireNonNull(ids, "ids can't be null");
        // The ids are inlined as text into the IN list rather than bound as arguments, and
        // idColumn is inserted as given, so it has to be a real column name.
        final String selection = idColumn + " IN (" + DBUtility.escapeAndJoin(ids) + ")";
        final SQLiteDatabase db = getReadableDatabase();
        try (Cursor cursor = db.query(
                Column.TABLE_NAME,
                null,
                selection,
                null,
                null, null, null, null)) {
            // A fresh cursor sits before the first row; if moveToFirst fails nothing matched.
            // Otherwise the do/while reads that first row before advancing.
            if (!cursor.moveToFirst()) {
                return Collections.emptyList();
            }
            final ImmutableList.Builder<IdRow> listBuilder = new ImmutableList.Builder<>();
            do {
                listBuilder.add(createIdRow(cursor));
            } while (cursor.moveToNext());
            return listBuilder.build();
        } catch (Throwable e) {
            Log.e(TAG, "get " + idColumn + " failed. ids=" + ids, e);
        }
        // Reached only after an exception was caught and logged above.
        return Collections.emptyList();
    }

    /**
     * Deletes every row inside a transaction; a failure is logged and swallowed, and
     * endTransaction then rolls the delete back.
     */
    public final void clear() {
        final SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            db.delete(Column.TABLE_NAME, null, null);
            db.setTransactionSuccessful();
        } catch (Throwable e) {
            Log.e(TAG, "clear", e);
        } finally {
            db.endTransaction();
        }
    }
}
