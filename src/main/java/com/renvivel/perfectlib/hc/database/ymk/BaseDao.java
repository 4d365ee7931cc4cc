/*
 * Gives one table shared SQLite read, write and delete helpers, with subclasses supplying the
 * mapping from a row to an object (fromCursor) and back (toContentValues). Each instance fixes the
 * table name and column list and passes them to the static helpers, which take the table
 * explicitly. Writes and deletes first pass the table name through YMKDatabase.qualifyWithLiveDb,
 * while queries use it as given. Most public methods check that they run on a worker thread, and
 * insertOrReplace, getByTextColumn, getTextColumnByTextColumn, deleteAll and deleteByTextColumn
 * log failures under tag and then rethrow them.
 */
package com.renvivel.perfectlib.hc.database.ymk;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.renvivel.common.concurrent.Threads;
import com.renvivel.common.io.IO;
import com.renvivel.common.utility.Log;
import com.renvivel.perfectlib.hc.YMKDatabase;
import com.renvivel.perfectlib.hc.database.DBUtility;
import com.google.common.base.Joiner;
import com.google.common.collect.FluentIterable;
import com.google.common.collect.ImmutableList;

import java.sql.SQLDataException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public abstract class BaseDao<T> {

    public final String tag;
    public final String tableName;
    /**
     * Columns fetched by getByTextColumn; the constructor rejects null.
     */
    public final String[] columns;

    /**
     * Called by toList once per row, with the cursor positioned on that row.
     */
    public abstract T fromCursor(Cursor cursor);

    public abstract ContentValues toContentValues(T type);

    public BaseDao(String tag, String tableName, String[] columns) {
        this.tag = tag;
        this.tableName = tableName;
        this.columns = Objects.requireNonNull(columns);
    }

    public final void insertOrReplace(SQLiteDatabase db, T object) {
        Threads.assertWorkerThread();
        Objects.requireNonNull(db);
        Objects.requireNonNull(object);
        try {
            insertOrReplaceValues(db, tableName, toContentValues(object));
        } catch (Throwable throwable) {
            Log.e(tag, "[insertOrReplace] failed", throwable);
            // Rethrowing keeps the failure visible to insertOrReplaceAll, whose transaction then
            // rolls back.
            throw throwable;
        }
    }

    public final void insertOrReplaceAll(SQLiteDatabase db, List<T> list) {
        Threads.assertWorkerThread();
        Objects.requireNonNull(db);
        Objects.requireNonNull(list);
        // All rows commit together: if any insertOrReplace throws, setTransactionSuccessful is
        // skipped and endTransaction rolls back every row written in this call.
        db.beginTransaction();
        try {
            for (T u : list) {
                insertOrReplace(db, u);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public final List<T> getByTextColumn(SQLiteDatabase db, String textColumn, String value) {
        Threads.assertWorkerThread();
        Objects.requireNonNull(db);
        Objects.requireNonNull(value);
        Cursor cursor = null;
        try {
            cursor = queryByColumn(db, textColumn, value, columns);
            return toList(cursor);
        } catch (Throwable throwable) {
            Log.e(tag, "[getByTextColumn] failed", throwable);
            throw throwable;
        } finally {
            IO.closeQuietly(cursor);
        }
    }

    public final List<String> getTextColumnByTextColumn(
            SQLiteDatabase db, String getTextColumn, String byTextColumn, String value) {
        Threads.assertWorkerThread();
        Objects.requireNonNull(db);
        Cursor cursor = null;
        try {
            // Only the one requested column is fetched, and the query is DISTINCT, so a repeated
            // value appears once in the result.
            cursor = queryByColumn(db, byTextColumn, value, new String[] {getTextColumn});
            if (DBUtility.hasFirstRow(cursor)) {
                List<String> resultList = new ArrayList<>();
                do {
                    resultList.add(getColumnString(cursor, getTextColumn));
                } while (cursor.moveToNext());
                return resultList;
            } else {
                return Collections.emptyList();
            }
        } catch (Throwable throwable) {
            Log.e(tag, "[getTextColumnByTextColumn] failed", throwable);
            throw throwable;
        } finally {
            IO.closeQuietly(cursor);
        }
    }

    public final void deleteAll(SQLiteDatabase db) {
        Threads.assertWorkerThread();
        Objects.requireNonNull(db);
        try {
            deleteTable(db, tableName);
        } catch (Throwable throwable) {
            Log.e(tag, "[deleteAll] failed", throwable);
            throw throwable;
        }
    }

    public final void deleteByTextColumn(SQLiteDatabase db, String column, String value) {
        Threads.assertWorkerThread();
        Objects.requireNonNull(db);
        Objects.requireNonNull(value);
        try {
            int count = deleteByColumn(db, tableName, column, value);
            // Logs how many rows were removed; a value with no match gives count 0 and is not
            // treated as an error.
            Log.println(3, tag, "[deleteByTextColumn] column=" + column + ", value=" + value + ", count=" + count);
        } catch (Throwable throwable) {
            Log.e(tag, "[deleteByTextColumn] failed", throwable);
            throw throwable;
        }
    }

    public static int deleteByColumn(SQLiteDatabase db, String table, String column, String value) {
        Threads.assertWorkerThread();
        Objects.requireNonNull(db);
        Objects.requireNonNull(table);
        Objects.requireNonNull(value);
        final String qualifiedTable = YMKDatabase.qualifyWithLiveDb(db, table);
        // The value is bound as an argument, while the column name is joined into the SQL text as
        // given.
        return db.delete(qualifiedTable, column.concat("=?"), new String[] {value});
    }

    private static void deleteTable(SQLiteDatabase db, String table) {
        Objects.requireNonNull(db);
        Threads.assertWorkerThread();
        final String qualifiedTable = YMKDatabase.qualifyWithLiveDb(db, table);
        // A null where clause makes delete remove every row but keep the table.
        db.delete(qualifiedTable, null, null);
    }

    public static Cursor queryByColumns(
            SQLiteDatabase db, String table, String[] columns, String[] whereColumn, String[] whereValue) {
        Objects.requireNonNull(db);
        Objects.requireNonNull(table);
        Objects.requireNonNull(columns);

        // Builds one equality test per column joined by AND, for example {"name", "type"} becomes
        // "name=? AND type=?", with whereValue bound in the same order.
        String columnWhereClause = FluentIterable.from(Arrays.asList(whereColumn))
                .transform(e -> e + "=?")
                .join(Joiner.on(" AND "));

        return db.query(true, table, columns, columnWhereClause, whereValue, null, null, null, null);
    }

    public final Cursor queryByColumn(SQLiteDatabase db, String whereColumn, String whereValue, String[] columns) {
        // A null whereValue drops the filter, so every distinct row comes back; otherwise the
        // value is bound to whereColumn=?.
        String columnWhereClause = whereColumn != null && whereValue != null ? whereColumn + "=?" : null;
        String[] columnWhereValueArray = whereValue != null ? new String[] {whereValue} : null;

        return db.query(true, tableName, columns, columnWhereClause, columnWhereValueArray, null, null, null, null);
    }

    public static void insertOrReplaceValues(SQLiteDatabase db, String table, ContentValues contentValues) {
        Threads.assertWorkerThread();
        Objects.requireNonNull(db);
        Objects.requireNonNull(table);
        Objects.requireNonNull(contentValues);
        final String qualifiedTable = YMKDatabase.qualifyWithLiveDb(db, table);
        long result = db.replaceOrThrow(qualifiedTable, null, contentValues);
        // replaceOrThrow returns -1 when no row id is produced, and that case is turned into a
        // SQLDataException.
        if (result == -1) {
            // sneakyThrow lets this checked exception leave a method that declares no throws
            // clause.
            throw sneakyThrow(new SQLDataException("Can't insert or replace data."));
        }
    }

    public static String getColumnString(Cursor cursor, String columnKey) {
        Objects.requireNonNull(cursor);
        return cursor.getString(cursor.getColumnIndex(columnKey));
    }

    public final List<T> toList(Cursor cursor) {
        // When DBUtility.hasFirstRow reports no row, an empty list is returned and fromCursor is
        // never called.
        if (!DBUtility.hasFirstRow(cursor)) {
            return Collections.emptyList();
        } else {
            ImmutableList.Builder<T> builder = new ImmutableList.Builder<>();
            do {
                builder.add(fromCursor(cursor));
            } while (cursor.moveToNext());
            return builder.build();
        }
    }

    // Throws a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
        // The cast to E is unchecked and erased, so the original Throwable is thrown unchanged;
        // the RuntimeException return type only lets callers write throw sneakyThrow(...).
        throw (E) thrown;
    }
}
