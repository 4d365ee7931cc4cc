/*
 * Reads SkuItemOnly rows back into objects, either for a list of item guids through raw SQL or for
 * any selection through SQLiteDatabase.query. Both paths run the thread assertion, hand the cursor
 * to fromCursor, log and rethrow any failure, and close the cursor in finally. fromCursor fills a
 * SkuItemOnly.Builder per row from the columns SkuItemOnly.toContentValues writes, and returns an
 * immutable list.
 */
package com.renvivel.perfectlib.ph.database.ymk.sku;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.renvivel.common.concurrent.Threads;
import com.renvivel.common.io.IO;
import com.renvivel.common.utility.Log;
import com.renvivel.perfectlib.hc.YMKDatabase;
import com.renvivel.perfectlib.hc.database.DBUtility;
import com.google.common.collect.ImmutableList;

import java.util.Collections;
import java.util.List;

public abstract class SkuItemOnlyDao {

    /**
     * Builds an IN clause from the escaped, joined guids against the table name that
     * qualifyWithLiveDb resolves for this database. A caught Throwable is logged and rethrown
     * unchanged.
     */
    public static List<SkuItemOnly> queryByGuids(final SQLiteDatabase db, final List<String> itemGuids) {
        Threads.assertWorkerThread();
        Cursor cursor = null;
        try {
            final String sql =
                    DBUtility.singleElement("SELECT * FROM " + YMKDatabase.qualifyWithLiveDb(db, "SkuItemOnly") + " WHERE itemGuid IN (" + DBUtility.escapeAndJoin(itemGuids) + ")");
            cursor = db.rawQuery(sql, null);
            return fromCursor(cursor);
        } catch (Throwable e) {
            Log.e("SkuItemOnlyDao", "[get] error", e);
            throw e;
        } finally {
            IO.closeQuietly(cursor);
        }
    }

    /**
     * Passes selection and selectionArgs straight to SQLiteDatabase.query on the unqualified
     * table, ordering rows by _id ascending, with no grouping or limit.
     */
    public static List<SkuItemOnly> query(final SQLiteDatabase db, final String[] columns, final String selection, final String[] selectionArgs) {
        Threads.assertWorkerThread();
        Cursor cursor = null;
        try {
            cursor = db.query("SkuItemOnly", columns, selection, selectionArgs, null, null, "_id ASC", null);
            return fromCursor(cursor);
        } catch (Throwable e) {
            Log.e("SkuItemOnlyDao", "[get] error", e);
            throw e;
        } finally {
            IO.closeQuietly(cursor);
        }
    }

    /**
     * Returns an empty list when the cursor has no first row. Otherwise it reads the current row,
     * then advances with moveToNext until that returns false. It does not close the cursor.
     */
    public static List<SkuItemOnly> fromCursor(final Cursor cursor) {
        if (!DBUtility.hasFirstRow(cursor)) {
            return Collections.emptyList();
        }
        final ImmutableList.Builder<SkuItemOnly> listBuilder = new ImmutableList.Builder<>();
        do {
            final SkuItemOnly.Builder builder = SkuItemOnly.newBuilder();
            builder.itemGuid = cursor.getString(cursor.getColumnIndex("itemGuid"));
            builder.skuGuid = cursor.getString(cursor.getColumnIndex("skuGuid"));
            // Any stored value other than 1, such as 2, becomes 0.
            builder.hot = (cursor.getInt(cursor.getColumnIndex("isHot")) == 1) ? 1 : 0;
            builder.freeSampleUrl = cursor.getString(cursor.getColumnIndex("freeSampleUrl"));
            builder.shoppingUrl = cursor.getString(cursor.getColumnIndex("shoppingUrl"));
            builder.moreInfoUrl = cursor.getString(cursor.getColumnIndex("moreInfoUrl"));
            builder.itemDescription = cursor.getString(cursor.getColumnIndex("itemDescription"));
            builder.customerInfo = cursor.getString(cursor.getColumnIndex("customerInfo"));
            builder.itemThumbnailPath = cursor.getString(cursor.getColumnIndex("itemThumbnailPath"));
            builder.itemThumbnailIndexedPath = cursor.getString(cursor.getColumnIndex("itemThumbnailIndexedPath"));
            builder.itemPaletteThumbnail = cursor.getString(cursor.getColumnIndex("itemPaletteThumbnail"));
            builder.displayColorList = cursor.getString(cursor.getColumnIndex("displayColorList"));
            builder.colorNumber = cursor.getString(cursor.getColumnIndex("colorNumber"));
            builder.itemName = cursor.getString(cursor.getColumnIndex("itemName"));
            builder.itemLongName = cursor.getString(cursor.getColumnIndex("itemLongName"));
            builder.intensitySliderHidden = cursor.getString(cursor.getColumnIndex("isIntensitySliderHidden"));
            builder.radiusSliderHidden = cursor.getString(cursor.getColumnIndex("isRadiusSliderHidden"));
            builder.hiddenIntensitySliderHidden = cursor.getString(cursor.getColumnIndex("isHiddenIntensitySliderHidden"));
            builder.shineIntensitySliderHidden = cursor.getString(cursor.getColumnIndex("isShineIntensitySliderHidden"));
            builder.extraData = cursor.getString(cursor.getColumnIndex("extraData"));
            listBuilder.add(new SkuItemOnly(builder));

        } while (cursor.moveToNext());

        // The result is an ImmutableList, so callers cannot modify it.
        return listBuilder.build();
    }
}
