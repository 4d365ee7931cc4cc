/*
 * Maps BackgroundInfo objects to and from rows of one SQLite table and looks them up by guid.
 * fromCursor fills a BackgroundInfoBuilder column by column, and toContentValues reverses it.
 * getByBackgroundGuids runs a distinct query and hands the cursor to the inherited toList. It
 * closes the cursor whatever the outcome.
 */
package com.renvivel.perfectlib.ph.database.ymk.background;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.renvivel.common.concurrent.Threads;
import com.renvivel.common.io.IO;
import com.renvivel.common.utility.Log;
import com.renvivel.perfectlib.hc.database.Contract;
import com.renvivel.perfectlib.hc.database.DBUtility;
import com.renvivel.perfectlib.hc.database.ymk.BaseDao;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

public final class BackgroundInfoDao extends BaseDao<BackgroundInfo> {
    /**
     * Shared instance used by callers; the table name is passed exactly as spelled here.
     */
    public static final BackgroundInfoDao INSTANCE = new BackgroundInfoDao("BackgroundInfoDao", "BackgruondInfo", Contract.BackgroundInfo.columnNames);

    public BackgroundInfoDao(String tag, String tableName, String[] columns) {
        super(tag, tableName, columns);
    }

    @Override
    public final BackgroundInfo fromCursor(Cursor c) {
        BackgroundInfo.BackgroundInfoBuilder info = new BackgroundInfo.BackgroundInfoBuilder();
        info.guid = getColumnString(c, "guid");
        info.payload = c.getString(c.getColumnIndex("payload"));
        // Passing the stored text through BackgroundStyle.fromValue and back to .value normalizes
        // it before the builder sees it.
        info.usageType = BackgroundStyle.fromValue(c.getString(c.getColumnIndex("usageType"))).value;
        info.expiredDate = c.getString(c.getColumnIndex("expiredDate"));
        // A NULL rootFolder column makes the BackgroundInfo constructor throw, because it requires
        // a non-null root folder.
        info.rootFolder = c.getString(c.getColumnIndex("rootFolder"));
        info.version = c.getInt(c.getColumnIndex("version"));
        info.data = c.getString(c.getColumnIndex("data"));
        // Any non-zero value counts as deleted; toContentValues writes only 1 or 0.
        info.isDeleted = c.getInt(c.getColumnIndex("isDeleted")) != 0;
        return new BackgroundInfo(info);
    }


    @Override
    public final ContentValues toContentValues(BackgroundInfo info) {
        ContentValues values = new ContentValues();
        values.put("guid", info.guid);
        values.put("payload", info.payload);
        // Writes the value from getType(), so a round trip stores the normalized style rather than
        // the raw field.
        values.put("usageType", info.getType().value);
        values.put("expiredDate", info.expiredDate);
        values.put("rootFolder", info.rootFolder);
        values.put("version", info.version);
        values.put("data", info.data);
        values.put("isDeleted", info.isDeleted ? 1 : 0);
        return values;
    }

    /**
     * Returns rows whose guid is in the list and that are not marked deleted; any error is logged
     * and turns into an empty list, never an exception.
     */
    public final List<BackgroundInfo> getByBackgroundGuids(SQLiteDatabase db, List<String> guids) {
        // Must be called off the main thread.
        Threads.assertWorkerThread();
        Objects.requireNonNull(guids);
        Cursor c = null;

        try {
            final String clause = "guid" + DBUtility.inClause(guids);
            // The selection is built by string concatenation with no selection arguments, so the
            // guid values go straight into the SQL text.
            final String selection = clause + "AND isDeleted=0";

            c = db.query(true, tableName, columns, selection, null, null, null, null, null);
            return toList(c);
        } catch (Throwable e) {
            Log.e("BackgroundInfoDao", "[getByBackgroundGuids] failed. guids=" + guids, e);
            return Collections.emptyList();
        } finally {
            IO.closeQuietly(c);
        }
    }
}
