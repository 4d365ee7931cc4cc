/*
 * Keeps one SQLite table, IdUsage, that ties an id to a folder path, that folder's size in bytes,
 * a timestamp and an IdType, which is stored as the type's lowercase text. One shared helper is
 * reached through getInstance, which opens a database named MCSDK_ID_USAGE_DATABASE at version 1
 * with the application context. getByType reads every row whose ValueType matches the requested
 * type and maps each to an IdUsageEntry, returning an empty list when nothing matches or when any
 * step fails.
 */
package com.renvivel.perfectlib.hc.database.mcsdk;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.renvivel.common.PfCommons;
import com.renvivel.common.concurrent.Threads;
import com.renvivel.common.utility.Log;
import com.renvivel.perfectlib.photo.template.UiStyleUtils;
import com.google.common.base.MoreObjects;
import com.google.common.collect.ImmutableList;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * Database to relate id with folder path.
 */
@Deprecated
public final class IdUsageDatabase extends SQLiteOpenHelper {
    /**
     * Each constant carries the text that is written to and matched against the ValueType column.
     */
    public enum IdType {
        SKU("sku"),
        LOOK("look"),
        ;

        final String value;

        IdType(String value) {
            this.value = value;
        }

        /**
         * Matching ignores case, so a stored "SKU" or "Sku" both give SKU; any other text, null
         * included, throws AssertionError instead of returning null.
         */
        public static IdType fromValue(String value) {
            for (IdType type : values()) {
                if (type.value.equalsIgnoreCase(value)) {
                    return type;
                }
            }
            throw new AssertionError(UiStyleUtils.concatStrings("Unknown type=", value));
        }
    }

    /**
     * The shared instance is built when this nested class is first initialized, which is the first
     * getInstance call rather than when IdUsageDatabase loads, and JVM class initialization runs
     * that creation once.
     */
    public abstract static class InstanceHolder {
        public static final IdUsageDatabase instance =
                new IdUsageDatabase(PfCommons.getApplicationContext(), "MCSDK_ID_USAGE_DATABASE", null, 1);
    }

    public IdUsageDatabase(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    public static IdUsageDatabase getInstance() {
        return InstanceHolder.instance;
    }

    public static final class IdUsageEntry {
        public String id;
        public long timestamp;
        public IdType type;
        public String folderPath;
        public long folderSizeInByte;

        @Override
        public final String toString() {
            MoreObjects.ToStringHelper helper = MoreObjects.toStringHelper(IdUsageEntry.class.getSimpleName());
            helper.add("id", id);
            helper.add("timestamp", timestamp);
            helper.add("type", type.value);
            helper.add("folderPath", folderPath);
            helper.add("folderSizeInByte", folderSizeInByte);
            return helper.toString();
        }
    }

    public final List<IdUsageEntry> getByType(IdType type) {
        Threads.assertWorkerThread();
        Objects.requireNonNull(type, "type can't be null");
        SQLiteDatabase database = getReadableDatabase();
        try (Cursor cursor = database.query("IdUsage",
                null,
                "ValueType=?",
                new String[] {type.value},
                null,
                null,
                null,
                null)) {
            // An empty result makes moveToFirst return false and yields the empty list; otherwise
            // rows are read starting from the first.
            if (cursor.moveToFirst()) {
                ImmutableList.Builder<IdUsageEntry> entries = new ImmutableList.Builder<>();
                do {
                    String id = cursor.getString(cursor.getColumnIndexOrThrow("KeyId"));
                    long timestamp = cursor.getLong(cursor.getColumnIndexOrThrow("ValueTimestamp"));
                    String type2 = cursor.getString(cursor.getColumnIndexOrThrow("ValueType"));
                    String folderPath = cursor.getString(cursor.getColumnIndexOrThrow("ValueFolderPath"));
                    long folderSizeInByte = cursor.getLong(cursor.getColumnIndexOrThrow("ValueFolderSizeInByte"));
                    // A row whose type text is not a known IdType throws here, and the catch below
                    // then drops every row read so far and returns an empty list.
                    IdType idType = IdType.fromValue(type2);
                    IdUsageEntry entry = new IdUsageEntry();
                    entry.id = Objects.requireNonNull(id, "id can't be null");
                    entry.timestamp = timestamp;
                    entry.type = Objects.requireNonNull(idType, "type can't be null");
                    entry.folderPath = Objects.requireNonNull(folderPath, "folderPath can't be null");
                    entry.folderSizeInByte = folderSizeInByte;
                    entries.add(entry);
                } while (cursor.moveToNext());
                return entries.build();
            }
            return Collections.emptyList();
        } catch (Throwable e) {
            Log.e("IdUsageDatabase", "get type=" + type.name(), e);
            return Collections.emptyList();
        }
    }

    @Override
    public final void onCreate(SQLiteDatabase database) {
        // KeyId is the primary key, so each id has at most one row; type and folder path are
        // non-null text, while timestamp and size default to 0.
        database.execSQL("CREATE TABLE IdUsage(" +
                "KeyId TEXT PRIMARY KEY NOT NULL DEFAULT ''," +
                "ValueTimestamp INTEGER DEFAULT 0," +
                "ValueType TEXT NOT NULL DEFAULT ''," +
                "ValueFolderPath TEXT NOT NULL DEFAULT ''," +
                "ValueFolderSizeInByte INTEGER DEFAULT 0" +
                ");");
        database.execSQL("CREATE INDEX KeyIdIndex ON IdUsage(KeyId)");
    }

    @Override
    public final void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {

    }
}
