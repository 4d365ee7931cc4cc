/*
 * Static access to the IdUsage table, which keeps a timestamp, a type and a folder path with its
 * size in bytes for each id. Rows are read into Row objects by rowFromCursor, written by
 * addOrUpdate, which replaces a conflicting row, and updateTimestamp changes only the timestamp of
 * one id. Each database method first asserts it runs on a worker thread; the two writes run in
 * their own transaction, and every database method logs a failure under the class name before
 * rethrowing it. The Type enum maps constants to the text stored in ValueType.
 */
package com.renvivel.perfectlib.hc.database.ymk.idusage;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import com.renvivel.common.concurrent.Threads;
import com.renvivel.common.utility.Log;
import com.renvivel.perfectlib.hc.YMKDatabase;
import com.renvivel.perfectlib.photo.template.UiStyleUtils;
import com.google.common.base.MoreObjects;
import com.google.common.collect.ImmutableList;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

public abstract class IdUsageDao {

    @NonNull
    public static Row rowFromCursor(@NonNull Cursor cursor) {
        // getColumnIndexOrThrow turns a missing column into an IllegalArgumentException; a null
        // ValueFolderPath fails the Row null check and unknown ValueType text fails
        // Type.fromValue.
        String keyId = cursor.getString(cursor.getColumnIndexOrThrow("KeyId"));

        long valueTimestamp = cursor.getLong(cursor.getColumnIndexOrThrow("ValueTimestamp"));

        String valueType = cursor.getString(cursor.getColumnIndexOrThrow("ValueType"));

        String valueFolderPath = cursor.getString(cursor.getColumnIndexOrThrow("ValueFolderPath"));

        long valueFolderSizeInByte = cursor.getLong(cursor.getColumnIndexOrThrow("ValueFolderSizeInByte"));

        return new Row(
                keyId,
                valueTimestamp,
                Type.fromValue(valueType),
                valueFolderPath,
                valueFolderSizeInByte
        );
    }

    /**
     * Inserts the row, replacing any existing row that conflicts with it.
     */
    public static void addOrUpdate(@NonNull SQLiteDatabase db, @NonNull Row row) {
        // The assertion runs before the transaction starts, so a call from the wrong thread leaves
        // the database untouched.
        Threads.assertWorkerThread();

        db.beginTransaction();
        try {
            String tableName = YMKDatabase.qualifyWithLiveDb(db, "IdUsage");

            ContentValues values = new ContentValues();
            values.put("KeyId", row.id);
            values.put("ValueTimestamp", row.timestamp);
            values.put("ValueType", row.type.value);
            values.put("ValueFolderPath", row.folderPath);
            values.put("ValueFolderSizeInByte", row.folderSizeInByte);

            // CONFLICT_REPLACE deletes any existing row that clashes with these values on a unique
            // column before inserting, so the new values, timestamp included, overwrite that row
            // entirely.
            db.insertWithOnConflict(
                    tableName,
                    null,
                    values,
                    SQLiteDatabase.CONFLICT_REPLACE
            );

            // Reached only when the insert did not throw; endTransaction in finally then commits,
            // and after any exception it rolls back.
            db.setTransactionSuccessful();
        } catch (Throwable t) {
            Log.e(IdUsageDao.class.getSimpleName(), "addOrUpdate row=" + row, t);
            throw t;
        } finally {
            db.endTransaction();
        }
    }

    @WorkerThread
    @NonNull
    public static List<Row> getRowsByType(@NonNull SQLiteDatabase db, @NonNull Type type) {
        Threads.assertWorkerThread();

        Objects.requireNonNull(db, "db can't be null");
        Objects.requireNonNull(type, "type can't be null");

        try (Cursor cursor = db.query(
                "IdUsage",
                null,
                "ValueType=?",
                new String[]{type.value},
                null, null, null, null
        )) {
            // No match returns an empty list, otherwise rows go into an ImmutableList, so neither
            // result can be modified by callers; try-with-resources closes the cursor on every
            // path, failure included.
            if (!cursor.moveToFirst()) {
                return Collections.emptyList();
            }

            ImmutableList.Builder<Row> rows = ImmutableList.builder();

            do {
                rows.add(rowFromCursor(cursor));
            } while (cursor.moveToNext());

            return rows.build();
        } catch (Throwable t) {
            Log.e(IdUsageDao.class.getSimpleName(), "get type=" + type.name(), t);
            throw t;
        }
    }

    public static void updateTimestamp(@NonNull SQLiteDatabase db, @NonNull String id, long timestamp) {
        Threads.assertWorkerThread();

        Objects.requireNonNull(id, "id can't be null");

        // An id with no row updates zero rows and raises no error.
        db.beginTransaction();
        try {
            ContentValues values = new ContentValues();
            values.put("ValueTimestamp", timestamp);

            String whereClause = "KeyId=?";
            String tableName = YMKDatabase.qualifyWithLiveDb(db, "IdUsage");

            db.update(
                    tableName,
                    values,
                    whereClause,
                    new String[]{id}
            );

            db.setTransactionSuccessful();
        } catch (Throwable t) {
            Log.e(IdUsageDao.class.getSimpleName(), "updateTimestamp id=" + id + ", timestamp=" + timestamp, t);
            throw t;
        } finally {
            db.endTransaction();
        }
    }

    public enum Type {

        SKU("sku"),
        /**
         * MAKEUP_LOOK is stored as "look", so the constant name and its stored text differ;
         * fromValue matches on the stored text.
         */
        MAKEUP_LOOK("look"),
        NAIL_LOOK("nail_look"),
        JEWELRY_LOOK("jewelry_look"),
        TUTORIAL("tutorial");

        @NonNull
        final String value;

        Type(@NonNull String value) {
            this.value = value;
        }

        @NonNull
        public static Type fromValue(@NonNull String value) {
            // Case-insensitive match on stored text, e.g. "Tutorial" gives TUTORIAL; unmatched
            // text throws AssertionError.
            for (Type t : values()) {
                if (t.value.equalsIgnoreCase(value)) {
                    return t;
                }
            }
            throw new AssertionError(UiStyleUtils.concatStrings("Unknown type=", value));
        }

    }

    /**
     * Immutable value of one IdUsage row; id, type and folderPath are null-checked in both
     * constructors, and toString prints type by its stored text.
     */
    public static final class Row {

        @NonNull
        public final String id;

        public final long timestamp;

        @NonNull
        public final Type type;

        @NonNull
        public final String folderPath;

        public final long folderSizeInByte;

        /**
         * For a row with no known time: timestamp is fixed at 0.
         */
        public Row(
            @NonNull String id,
            @NonNull Type type,
            @NonNull String folderPath,
            long folderSizeInByte
        ) {
            this.id = Objects.requireNonNull(id, "id can't be null");
            this.type = Objects.requireNonNull(type, "type can't be null");
            this.folderPath = Objects.requireNonNull(folderPath, "folderPath can't be null");
            this.folderSizeInByte = folderSizeInByte;
            this.timestamp = 0;
        }

        public Row(
            @NonNull String id,
            long timestamp,
            @NonNull Type type,
            @NonNull String folderPath,
            long folderSizeInByte
        ) {
            this.id = Objects.requireNonNull(id, "id can't be null");
            this.timestamp = timestamp;
            this.type = Objects.requireNonNull(type, "type can't be null");
            this.folderPath = Objects.requireNonNull(folderPath, "folderPath can't be null");
            this.folderSizeInByte = folderSizeInByte;
        }

        @NonNull
        public final String getFolderPath() {
            return folderPath;
        }

        public final long getFolderSizeInByte() {
            return folderSizeInByte;
        }

        @NonNull
        public final String getId() {
            return id;
        }

        @NonNull
        public final Type getType() {
            return type;
        }

        @NonNull
        @Override
        public final String toString() {
            MoreObjects.ToStringHelper helper = MoreObjects.toStringHelper(Row.class.getSimpleName());
            helper.add("id", id);
            helper.add("timestamp", timestamp);
            helper.add("type", type.value);
            helper.add("folderPath", folderPath);
            helper.add("folderSizeInByte", folderSizeInByte);
            return helper.toString();
        }

    }
}
