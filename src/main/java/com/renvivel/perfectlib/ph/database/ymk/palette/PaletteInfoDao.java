/*
 * Loads, saves and checks palettes in the PaletteInfo table and keeps the dependent tables in
 * step. save is the main path: when a row with the palette's GUID is present, even one flagged
 * through Ext4, it collects the palette's color-set ids, deletes the palette row and then the
 * matching style, color, texture and shape rows, and finally inserts the new row with Ext4 set to
 * "false". Only after that insert succeeds are the related PatternPalette links written. getById
 * and exists read single rows, and getColorSetIds feeds the cascading delete.
 */
package com.renvivel.perfectlib.ph.database.ymk.palette;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.renvivel.common.io.IO;
import com.renvivel.common.utility.Log;
import com.renvivel.common.utility.MoreCollections;
import com.renvivel.perfectlib.hc.YMKDatabase;
import com.renvivel.perfectlib.hc.database.Contract;
import com.renvivel.perfectlib.hc.database.DBUtility;
import com.renvivel.perfectlib.makeupcam.camera.YMKPrimitiveData;
import com.renvivel.perfectlib.ph.database.ymk.color.ColorInfoDao;
import com.renvivel.perfectlib.ph.database.ymk.pattern.PatternPaletteInfoDao;
import com.renvivel.perfectlib.ph.database.ymk.pattern.PatternPalette;
import com.renvivel.perfectlib.photo.template.PaletteTemplate;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The {@link PaletteTemplate} Data Access Object
 */
public abstract class PaletteInfoDao {

    /**
     * Query the {@link PaletteTemplate} with id.
     * 
     * @return The {@link PaletteTemplate} with the matching guid, or {@code null} if none is found.
     */
    public static PaletteTemplate getById(final SQLiteDatabase db, String guid) {
        Cursor c = null;
        try {
            // The final "1" limits the query to one row, so getById returns at most the first
            // match.
            c =
                    db.query("PaletteInfo", Contract.PaletteInfo.getAllColumns(),
                            "GUID=?", new String[] { guid }, null, null, null, "1");

            if (!DBUtility.hasFirstRow(c)) {
                Log.println(3, "PaletteInfoDao", "getById: Failed to query, GUID: " + guid);
                return null;
            }

            // isNew is stored as an integer and any value above zero reads as true; Version is
            // read as a float.
            return new PaletteTemplate(
                    c.getString(c.getColumnIndex("GUID")),
                    c.getString(c.getColumnIndex("ColorSetGUID")),
                    c.getInt(c.getColumnIndex("ColorCount")),
                    c.getString(c.getColumnIndex("Name")),
                    c.getString(c.getColumnIndex("Thumbnail")),
                    c.getString(c.getColumnIndex("Source")),
                    c.getFloat(c.getColumnIndex("Version")),
                    c.getInt(c.getColumnIndex("isNew")) > 0,
                    c.getString(c.getColumnIndex("SkuGUID")),
                    c.getString(c.getColumnIndex("Ext1")),
                    c.getString(c.getColumnIndex("Ext2")),
                    c.getString(c.getColumnIndex("Ext3")),
                    c.getString(c.getColumnIndex("ExtraData")));

        } catch (Throwable e) {
            // Errors are logged and reported as null, just like a missing GUID.
            Log.e("PaletteInfoDao", "getById, id: " + guid, e);
            return null;
        } finally {
            IO.closeQuietly(c);
        }
    }

    /**
     * Insert a new {@link PaletteTemplate} record.
     */
    public static void save(final SQLiteDatabase db, PaletteTemplate t, List<PatternPalette> related) {

        // delete exist
        if (exists(db, t.guid, true)) {
            // exists is called with deleteFlagIncluded true, so a row whose Ext4 is 'true' still
            // counts and is removed here rather than left beside the new one.
            List<String> paletteIds = Collections.singletonList(t.guid);
            try {
                // Color-set ids are read from PaletteInfo before its row is deleted; done
                // afterwards, the lookup would find nothing and the ColorInfo rows would be left
                // behind.
                List<String> colorSetIds = getColorSetIds(db, paletteIds);
                db.execSQL(DBUtility
                        .singleElement(
                                "DELETE FROM " + YMKDatabase.qualifyWithLiveDb(db, "PaletteInfo")
                                        + " WHERE GUID IN (" +
                                        DBUtility.escapeAndJoin(paletteIds) + ")"));
                // The style, texture and shape tables are keyed by palette id, while ColorInfo is
                // keyed by the color-set ids gathered above.
                PaletteStyleInfoDao.deleteByPaletteIds(db, paletteIds);
                ColorInfoDao.deleteBySetGuids(db, colorSetIds);
                TextureInfoDao.deleteByPaletteIds(db, paletteIds);
                PaletteShapeInfoDao.deleteByPaletteIds(db, paletteIds);
            } catch (Throwable e) {
                // A failure stops the cascade at the failing step, but the insert below still
                // runs.
                Log.e("PaletteInfoDao", "delete by ids", e);
            }
        }

        final ContentValues value = new ContentValues();
        value.put("GUID", t.guid);
        value.put("ColorSetGUID", t.colorSetGuid);
        value.put("ColorCount", t.colorCount);
        value.put("Name", t.name);
        value.put("Thumbnail", t.thumbnail);
        final String source = t.source;
        value.put("Source", source);
        value.put("Version", t.version);
        value.put("isNew", t.isNew);
        value.put("SkuGUID", t.skuGuid);
        value.put("ExtraData", t.extraData);
        value.put("Ext1", t.ext1);
        value.put("Ext2", t.ext2);
        value.put("Ext3", t.ext3);

        // exists looks for Ext4 = 'true' when deleteFlagIncluded is false; writing "false" makes
        // the fresh row count as present in both modes.
        final String ext4 = "false";
        value.put("Ext4", ext4);
        final String ext5 = "";
        value.put("Ext5", ext5);

        try {
            Log.println(2, "PaletteInfoDao", "db.insert to PaletteInfo: " + value);
            final long rowId =
                    db.insert(YMKDatabase.qualifyWithLiveDb(db, "PaletteInfo"), null, value);
            // A negative row id means nothing was inserted; it is logged and the related links are
            // not written.
            if (rowId < 0) {
                Log.println(5, "PaletteInfoDao", "db.insert failed. id: " + rowId);
            } else {
                // For a palette whose source equals the SKU source-type name and that comes with
                // related entries, PatternPaletteInfoDao.markAsDeleted is applied to this
                // palette's id before the new links go in.
                if (YMKPrimitiveData.SourceType.SKU.name().equals(source) && !MoreCollections.isNullOrEmpty(related)) {
                    PatternPaletteInfoDao.markAsDeleted(db, Collections.singletonList(t.guid));
                }
                // Each PatternPalette is inserted in list order, only once the palette row exists.
                for (PatternPalette patternPalette : related) {
                    PatternPaletteInfoDao.insert(db, patternPalette);
                }
            }

        } catch (Throwable e) {
            Log.d("PaletteInfoDao", "db.insert exception: " + e.getMessage());
            // Exceptions from the insert or from the related writes are rethrown after a debug
            // log.
            throw e;
        }
    }

    /**
     * @return
     *         The color set ids of the palette ids
     */
    public static List<String> getColorSetIds(SQLiteDatabase db, List<String> paletteIds) {
        Cursor c = null;
        try {
            // The palette ids are escaped and joined into one IN clause instead of being passed as
            // bound arguments.
            c =
                    db.rawQuery(
                            DBUtility.singleElement("SELECT ColorSetGUID FROM "
                                    + YMKDatabase.qualifyWithLiveDb(db, "PaletteInfo") + " WHERE GUID"
                                    + " IN (" +
                                    DBUtility.escapeAndJoin(paletteIds) + ")"), null);
            // No matching row gives an empty list; otherwise each matching row adds its
            // ColorSetGUID, so duplicates are kept.
            if (!DBUtility.hasFirstRow(c)) {
                return Collections.emptyList();
            }
            List<String> colorSetIds = new ArrayList<>();
            do {
                colorSetIds.add(c.getString(c.getColumnIndex("ColorSetGUID")));
            } while (c.moveToNext());

            return colorSetIds;
        } catch (Throwable e) {
            // On any error the method falls through to the empty list below.
            Log.e("PaletteInfoDao", "getColorSetIds", e);
        } finally {
            IO.closeQuietly(c);
        }
        return Collections.emptyList();
    }

    /**
     * Returns whether a PaletteInfo row with this GUID exists. With deleteFlagIncluded false, rows
     * whose Ext4 is 'true' are ignored, and so are rows with NULL Ext4, since an SQL comparison
     * with NULL is not true. For example, a row with Ext4 'true' gives true when the flag is true
     * and false when it is false.
     */
    public static boolean exists(SQLiteDatabase db, String guid, boolean deleteFlagIncluded) {
        boolean ret = false;
        Cursor c = null;
        try {
            c =
                    db
                            .query("PaletteInfo", new String[] { "GUID" },
                                    deleteFlagIncluded ? "GUID=?" : "GUID=? AND Ext4!='true'",
                                    new String[] { guid },
                                    null,
                                    null,
                                    null,
                                    null);
            // A null cursor or a failed query leaves the result false.
            if (c != null) {
                ret = c.moveToFirst();
            }
        } catch (Throwable e) {
            Log.e("PaletteInfoDao", e.getMessage(), e);
        } finally {
            IO.closeQuietly(c);
        }
        return ret;
    }
}
