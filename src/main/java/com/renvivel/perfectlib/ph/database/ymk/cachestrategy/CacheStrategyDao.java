/*
 * Static access to the SQLite table CacheStrategyForCacheFirstThenUpdate, which holds one row per
 * guid with a type, a JSON string and a download state. getRows reads rows into immutable
 * CacheStrategyRow objects. addOrUpdate, deleteByGuid and updateState each run a single statement
 * inside its own transaction. Every method logs a failure and then rethrows it. The state is
 * stored as the enum ordinal and the type as its lowercase string, so the enums and the table must
 * stay in step.
 */
package com.renvivel.perfectlib.ph.database.ymk.cachestrategy;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.renvivel.common.utility.Log;
import com.renvivel.perfectlib.hc.database.ymk.DatabaseOpenHelper;
import com.google.common.base.MoreObjects;
import com.google.common.collect.ImmutableList;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

public abstract class CacheStrategyDao {

    /**
     * Stored by ordinal, so reordering or inserting constants changes the meaning of existing
     * rows.
     */
    public enum CacheStrategyState {
        DOWNLOADING, DOWNLOADED;

        /**
         * Returns a fresh copy of values(); getRows indexes into it with the stored integer.
         */
        public static CacheStrategyState[] cloneValues() {
            return values().clone();
        }
    }

    public enum CacheType {
        SKU("sku"), LOOK("look"), SKU_SET("sku_set");
        final String value;

        CacheType(String value) {
            this.value = value;
        }

        /**
         * Matching ignores case, so "SKU" and "sku" both give SKU; an unknown string throws
         * AssertionError, which getRows logs and rethrows.
         */
        public static CacheType fromValue(String value) {
            for (CacheType type : values()) {
                if (type.value.equalsIgnoreCase(value)) {
                    return type;
                }
            }
            throw new AssertionError("Unknown type=" + value);  // shouldn't happened
        }
    }

    /**
     * All four fields must be non-null, so a NULL column read by getRows throws
     * NullPointerException from this constructor.
     */
    public static final class CacheStrategyRow {
        public final String guid;
        public final CacheType type;
        public final String jsonString;
        public final CacheStrategyState state;

        public CacheStrategyRow(String guid, CacheType type, String jsonString, CacheStrategyState state) {
            this.guid = Objects.requireNonNull(guid, "guid can't be null");
            this.type = Objects.requireNonNull(type, "type can't be null");
            this.jsonString = Objects.requireNonNull(jsonString, "jsonString can't be null");
            this.state = Objects.requireNonNull(state, "state can't be null");
        }

        @Override
        public final String toString() {
            MoreObjects.ToStringHelper tsh = MoreObjects.toStringHelper(CacheStrategyRow.class.getSimpleName());
            tsh.add("guid", guid);
            tsh.add("type", type.value);
            tsh.add("jsonString", jsonString);
            tsh.add("state", state);
            return tsh.toString();
        }
    }

    public static SQLiteDatabase getWritableDatabase2() {
        return DatabaseOpenHelper.Union.INSTANCE.getLiveDBHelper().getWritableDatabase();
    }

    /**
     * Passing null selection and args reads every row; no rows gives an immutable empty list.
     */
    public static List<CacheStrategyRow> getRows(String selection, String[] selectionArgs) {
        SQLiteDatabase db = DatabaseOpenHelper.Union.INSTANCE.getLiveDBHelper().getReadableDatabase();
        // Try-with-resources closes the cursor on return and on exception.
        try (Cursor cursor = db.query("CacheStrategyForCacheFirstThenUpdate", null, selection, selectionArgs, null, null, null, null)) {
            if (!cursor.moveToFirst()) {
                return Collections.emptyList();
            }
            ImmutableList.Builder<CacheStrategyRow> result = new ImmutableList.Builder<>();
            do {
                final String guid = cursor.getString(cursor.getColumnIndexOrThrow("Guid"));
                final String type = cursor.getString(cursor.getColumnIndexOrThrow("Type"));
                final String jsonString = cursor.getString(cursor.getColumnIndexOrThrow("JsonString"));
                final int state = cursor.getInt(cursor.getColumnIndexOrThrow("State"));
                // A stored state outside 0..1 throws ArrayIndexOutOfBoundsException here.
                result.add(new CacheStrategyRow(guid, CacheType.fromValue(type), jsonString, CacheStrategyState.cloneValues()[state]));
            } while (cursor.moveToNext());
            return result.build();
        } catch (Throwable e) {
            Log.e("CacheStrategyForCacheFirstThenUpdateDao", "getRows", e);
            throw e;
        }
    }

    /**
     * Uses CONFLICT_REPLACE, so a row that breaks a unique or primary key constraint is deleted
     * and replaced by this one.
     */
    public static void addOrUpdate(CacheStrategyRow row) {
        final SQLiteDatabase db = getWritableDatabase2();
        db.beginTransaction();
        try {
            final ContentValues values = new ContentValues();
            values.put("Guid", row.guid);
            values.put("Type", row.type.value);
            values.put("JsonString", row.jsonString);
            values.put("State", row.state.ordinal());

            db.insertWithOnConflict("CacheStrategyForCacheFirstThenUpdate", null, values, SQLiteDatabase.CONFLICT_REPLACE);
            // Marking success before endTransaction commits; an exception skips this line, so
            // endTransaction rolls the insert back.
            db.setTransactionSuccessful();
        } catch (Throwable e) {
            Log.e("CacheStrategyForCacheFirstThenUpdateDao", "addOrUpdate row=" + row, e);
            throw e;
        } finally {
            db.endTransaction();
        }
    }

    public static void deleteByGuid(String guid) {
        Objects.requireNonNull(guid, "guid can't be null");
        final SQLiteDatabase db = getWritableDatabase2();
        db.beginTransaction();
        try {
            String whereClause = "Guid=?";
            String[] whereArgs = {guid};
            // Deleting a guid that has no row changes nothing and does not throw.
            db.delete("CacheStrategyForCacheFirstThenUpdate", whereClause, whereArgs);
            db.setTransactionSuccessful();
        } catch (Throwable e) {
            Log.e("CacheStrategyForCacheFirstThenUpdateDao", "deleteByGuid guid=" + guid, e);
            throw e;
        } finally {
            db.endTransaction();
        }
    }

    /**
     * A null state throws NullPointerException at ordinal(), which is logged and rethrown; an
     * unknown guid updates zero rows without error.
     */
    public static void updateState(String guid, CacheStrategyState state) {
        Objects.requireNonNull(guid, "guid can't be null");
        final SQLiteDatabase db = getWritableDatabase2();
        db.beginTransaction();
        try {
            ContentValues values = new ContentValues();
            values.put("State", state.ordinal());
            String whereClause = "Guid=?";
            String[] whereArgs = {guid};
            db.update("CacheStrategyForCacheFirstThenUpdate", values, whereClause, whereArgs);
            db.setTransactionSuccessful();
        } catch (Throwable e) {
            Log.e("CacheStrategyForCacheFirstThenUpdateDao", "updateState guid=" + guid + ", state=" + state, e);
            throw e;
        } finally {
            db.endTransaction();
        }

    }
}
