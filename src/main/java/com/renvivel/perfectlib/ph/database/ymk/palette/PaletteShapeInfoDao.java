/*
 * Reads and deletes the shape links of palettes in the PaletteShapeInfo table, where each row ties
 * a palette_guid to a shape_guid. getShapeGuids lists one palette's shape GUIDs, and
 * deleteByPaletteIds removes all links for a set of palettes, as PaletteInfoDao.save does before
 * it rewrites a palette.
 */
package com.renvivel.perfectlib.ph.database.ymk.palette;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.renvivel.common.io.IO;
import com.renvivel.common.utility.Log;
import com.renvivel.perfectlib.hc.YMKDatabase;
import com.renvivel.perfectlib.hc.database.DBUtility;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The PaletteShapeInfo Data Access Object
 */
public abstract class PaletteShapeInfoDao {
    public static List<String> getShapeGuids(final SQLiteDatabase db, final String paletteGuid) {
        Cursor c = null;
        try {
            final String[] columns = new String[] { "shape_guid" };
            final String selection = "palette_guid=?";
            final String[] selectionArgs = new String[] { paletteGuid };
            // Sorting by _id ascending keeps the GUIDs in row-id order, so repeated calls return
            // them in the same order.
            final String orderBy = "_id ASC";
            c =
                    db.query(YMKDatabase.qualifyWithLiveDb(db, "PaletteShapeInfo"), columns, selection, selectionArgs, null,
                            null, orderBy);
            // With no rows or on an error the method returns Collections.emptyList(), which cannot
            // be modified, while a non-empty result is a new ArrayList.
            if (DBUtility.hasFirstRow(c)) {
                int index = c.getColumnIndex("shape_guid");
                List<String> ret = new ArrayList<>();
                do {
                    ret.add(c.getString(index));
                } while (c.moveToNext());
                return ret;
            }
        } catch (Throwable e) {
            Log.e("PaletteShapeInfoDao", "getShapesByPaletteId", e);
        } finally {
            IO.closeQuietly(c);
        }
        return Collections.emptyList();
    }

    public static void deleteByPaletteIds(SQLiteDatabase db, List<String> paletteGuids) {
        try {
            // Errors are logged and swallowed, so the caller is not told when the delete fails.
            db.execSQL(DBUtility.singleElement("DELETE FROM " +
                    YMKDatabase.qualifyWithLiveDb(db, "PaletteShapeInfo") +
                    " WHERE palette_guid IN (" + DBUtility.escapeAndJoin(paletteGuids) + ")"));
        } catch (Throwable e) {
            Log.e("PaletteShapeInfoDao", "deleteByPaletteIds", e);
        }
    }
}
