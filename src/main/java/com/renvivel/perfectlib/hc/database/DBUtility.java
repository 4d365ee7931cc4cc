/*
 * Static SQLite helpers: adding a column if a table lacks it, building escaped IN lists, checking
 * whether a row exists, and running work in a transaction. Cursors are closed in finally blocks. A
 * transaction commits only if the work returns normally, and any failure is rethrown unchanged.
 */
package com.renvivel.perfectlib.hc.database;

import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import com.renvivel.common.io.IO;
import com.google.common.collect.ImmutableList;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Objects;
import java.util.concurrent.Callable;

public abstract class DBUtility {
    public static void addColumnIfMissing(SQLiteDatabase database, String table, String column, String type) {
        Cursor cursor = null;

        try {
            cursor = database.rawQuery("PRAGMA table_info(" + table + ")", (String[])null);
            if(!hasFirstRow(cursor)) {
                throw new SQLiteException("PRAGMA table_info(\'" + table + "\') is invalid");
            }

            HashSet columns = new HashSet();

            // A do-while is needed because hasFirstRow has already moved to the first row; a plain
            // while would skip it.
            do {
                String columnName = cursor.getString(cursor.getColumnIndex("name"));
                columns.add(columnName);
            } while(cursor.moveToNext());

            if(!columns.contains(column)) {
                database.execSQL("ALTER TABLE " + table + " ADD " + column + " " + type);
            }
        } finally {
            IO.closeQuietly(cursor);
        }

    }

    /**
     * For example, values a and b give " IN ('a','b') "; empty values give " IN () ".
     */
    public static String inClause(Iterable values) {
        return " IN (" + escapeAndJoin(values) + ") ";
    }

    /**
     * The varargs form of inClause: each value is escaped and quoted, and the trailing comma is
     * trimmed only if something was appended.
     */
    public static String inClauseOf(String... values) {
        StringBuilder builder = (new StringBuilder(" IN ("));
        StringBuilder joined = new StringBuilder();
        int count = values.length;

        for(int index = 0; index < count; ++index) {
            String value = values[index];
            DatabaseUtils.appendEscapedSQLString(joined, value);
            joined.append(',');
        }

        if (joined.length() > 0) {
            joined.setLength(joined.length() - 1);
        }

        return builder.append(joined.toString()).append(") ").toString();
    }

    /**
     * Null throws NullPointerException at the first check. Otherwise the name is wrapped in a
     * one-element ImmutableList and the same element is returned.
     */
    public static String singleElement(String name) {
        Objects.requireNonNull(name);
        String first = (String)ImmutableList.of(name).get(0);
        Objects.requireNonNull(first);
        return first;
    }

    public static boolean rowExists(SQLiteDatabase database, String table, String column, String value) {
        Cursor cursor = null;

        try {
            String selection = column.concat("=?");
            String[] selectionArgs = (new String[]{value});
            // The value is bound as a parameter, while table and column are inserted as given.
            // COUNT(*) returns one row, so the result depends on its count being above 0.
            cursor = database.rawQuery("SELECT COUNT(*) FROM " + table + " WHERE " + selection + " LIMIT 1", selectionArgs);
            // false when the cursor is null or has no row.
            if(!hasFirstRow(cursor)) {
                return false;
            }

            cursor.moveToFirst();
            return cursor.getInt(0) > 0;
        } finally {
            IO.closeQuietly(cursor);
        }
    }

    /**
     * The statement to run, as built by the caller (its values already escaped).
     */
    public static String prepareSql(String sql) {
        return sql;
    }

    /**
     * Moves the cursor to its first row as a side effect, and callers read from that position.
     */
    public static boolean hasFirstRow(Cursor cursor) {
        return cursor != null && cursor.moveToFirst();
    }

    public static String escapeAndJoin(Iterable values) {
        StringBuilder builder = new StringBuilder();

        String value;
        // The loop's update step appends a comma after each value, and the trailing comma is
        // removed below; for example x, y gives 'x','y'.
        for(Iterator iterator = values.iterator(); iterator.hasNext(); builder.append(',')) {
            value = (String)iterator.next();
            DatabaseUtils.appendEscapedSQLString(builder, value);
        }

        if (builder.length() > 0) {
            builder.setLength(builder.length() - 1);
        }

        value = builder.toString();
        return value;
    }

    /**
     * endTransaction runs in finally in every case. setTransactionSuccessful is reached only if
     * call returns, so a thrown exception ends the transaction without marking it successful. The
     * work's result is returned, and null is allowed.
     */
    public static Object runInTransaction(SQLiteDatabase database, Callable callable) {
        try {
            database.beginTransaction();

            Object result;
            try {
                result = callable.call();
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }

            return result;
        } catch (Throwable e) {
            // Checked exceptions from the callable are rethrown without being declared.
            throw sneakyThrow(e);
        }
    }

    /**
     * Adapts a Runnable so it shares the commit and rethrow behaviour of runInTransaction; the
     * null result is ignored.
     */
    public static void runRunnableInTransaction(SQLiteDatabase database, Runnable runnable) {
        RunnableCallable callable = new RunnableCallable();
        callable.runnable = runnable;
        runInTransaction(database, callable);
    }

    /**
     * The cast to T is erased, so the original Throwable, checked or not, leaves unchanged. The
     * RuntimeException return type lets callers write throw.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
