/*
 * Stores and loads the mask descriptors of a pattern in the MaskInfo table, one row per
 * TemplateDescriptor keyed by PatternId. insert writes a descriptor's fields, turning its list
 * fields into JSON strings with TemplatePaths.toJsonString, and getByPatternId reads them back
 * with TemplatePaths.parseStringList, so both methods must keep the same column-to-field mapping.
 * insert never removes older rows; deleteByPatternIds is what clears all rows for a set of
 * patterns.
 */
package com.renvivel.perfectlib.ph.database.ymk.mask;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.renvivel.common.io.IO;
import com.renvivel.common.utility.Log;
import com.renvivel.perfectlib.hc.YMKDatabase;
import com.renvivel.perfectlib.hc.database.Contract;
import com.renvivel.perfectlib.hc.database.DBUtility;
import com.renvivel.perfectlib.makeupcam.template.TemplatePaths;
import com.renvivel.perfectlib.photo.template.TemplateDescriptor;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * The {@link TemplateDescriptor} Data Access Object
 */
public abstract class MaskInfoDao {

    /**
     * Returns every distinct MaskInfo row for the pattern in cursor order; the list is empty when
     * nothing matches, and on an error it holds only the descriptors built before the failure.
     */
    public static ArrayList<TemplateDescriptor> getByPatternId(SQLiteDatabase db, String patternId) {
        ArrayList<TemplateDescriptor> ret = new ArrayList<>();
        Cursor c = null;
        try {
            // The leading true asks for DISTINCT, so rows that are identical in every column come
            // back once.
            c =
                    db.query(true, "MaskInfo", Contract.MaskInfo.getAllColumns(),
                            "PatternId=?",
                            new String[] { patternId }, null, null, null, null);
            if (!DBUtility.hasFirstRow(c)) {
                return ret;
            }

            // Column positions are looked up once, outside the loop, and reused for every row.
            int indexMaskOrder = c.getColumnIndex("MaskOrder");
            int indexMaskPath = c.getColumnIndex("MaskPath");
            int indexExtraData = c.getColumnIndex("ExtraData");
            int indexExt_1 = c.getColumnIndex("Ext_1");
            int indexExt_2 = c.getColumnIndex("Ext_2");
            int indexObbPath = c.getColumnIndex("ObbPath");
            int indexOccluderPath = c.getColumnIndex("OccluderPath");
            int indexHairWarpingStrength = c.getColumnIndex("HairWarpingStrength");

            // The loop reads the current row before advancing, relying on hasFirstRow having left
            // the cursor on the first row.
            do {
                String maskOrder = c.getString(indexMaskOrder);

                String maskPath = c.getString(indexMaskPath);
                String extra = c.getString(indexExtraData);
                String ext1 = c.getString(indexExt_1);
                String ext2 = c.getString(indexExt_2);
                String obbPath = c.getString(indexObbPath);
                String occluderPath = c.getString(indexOccluderPath);
                // Read as an int and passed as the descriptor's last argument; insert writes this
                // column from t.priority.
                int hairWarpingStrength = c.getInt(indexHairWarpingStrength);

                // MaskOrder comes back as the second argument, which insert fills from t.name, and
                // the MaskPath, Ext_1, ObbPath and OccluderPath columns are parsed back into
                // lists.
                TemplateDescriptor item =
                        new TemplateDescriptor(patternId, maskOrder, TemplatePaths.parseStringList(maskPath), extra, TemplatePaths.parseStringList(ext1), ext2,
                                TemplatePaths.parseStringList(obbPath), TemplatePaths.parseStringList(occluderPath), hairWarpingStrength);
                ret.add(item);

            } while (c.moveToNext());

        } catch (Throwable e) {
            Log.e("MaskInfoDao", e.getMessage(), e);
        } finally {
            IO.closeQuietly(c);
        }
        return ret;
    }

    public static void insert(SQLiteDatabase db, TemplateDescriptor t) {
        // A null descriptor fails here with NullPointerException before any ContentValues are
        // built or the database is touched.
        Objects.requireNonNull(t);
        final ContentValues value = new ContentValues();
        value.put("PatternId", t.id);
        value.put("MaskOrder", t.name);
        value.put("MaskPath", TemplatePaths.toJsonString(t.tags));
        value.put("ExtraData", t.description);
        value.put("Ext_1", TemplatePaths.toJsonString(t.attributes));
        value.put("Ext_2", t.path);
        value.put("ObbPath", TemplatePaths.toJsonString(t.referencedIds));
        value.put("OccluderPath", TemplatePaths.toJsonString(t.extraIds));
        value.put("HairWarpingStrength", t.priority);

        try {
            // A negative row id from the insert is only logged, so the caller is not told.
            long rowId = db.insert(YMKDatabase.qualifyWithLiveDb(db, "MaskInfo"), null, value);
            if (rowId < 0) {
                Log.println(5, "MaskInfoDao", "db.insert failed. id: " + rowId);
            }
        } catch (Throwable e) {
            Log.e("MaskInfoDao", "insert", e);
            // Exceptions from the insert reach the caller after logging.
            throw e;
        }
    }

    public static void deleteByPatternIds(SQLiteDatabase db, List<String> patternIds) {
        try {
            // The ids are escaped and joined into one IN list, so all given patterns are cleared
            // in a single statement; errors are logged and not thrown.
            db.execSQL(DBUtility
                    .singleElement("DELETE FROM " + YMKDatabase.qualifyWithLiveDb(db, "MaskInfo")
                            + " WHERE PatternId IN (" + DBUtility.escapeAndJoin(patternIds) + ")"));
        } catch (Throwable e) {
            Log.e("MaskInfoDao", "delete by pattern ids", e);
        }
    }

}
