/*
 * Reads and deletes rows of the PatternInfo table through a caller-supplied SQLiteDatabase, using
 * static helpers only. fromCursor maps the cursor's current row to a PatternTemplate, and getById
 * reuses it for single lookups. getIdsByType returns matching GUIDs in _id order. deleteByIds
 * removes pattern rows and then their dependent mask, tattoo mask and (unless bulk) palette link
 * rows. The query methods close their cursors in finally and log any Throwable, returning an empty
 * list or null instead of throwing.
 */
package com.renvivel.perfectlib.ph.database.ymk.pattern;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.renvivel.common.gson.GsonHelper;
import com.renvivel.common.io.IO;
import com.renvivel.common.utility.Log;
import com.renvivel.perfectlib.hc.YMKDatabase;
import com.renvivel.perfectlib.hc.database.Contract;
import com.renvivel.perfectlib.hc.database.DBUtility;
import com.renvivel.perfectlib.makeupcam.template.TemplatePaths;
import com.renvivel.perfectlib.photo.template.PatternTemplate;
import com.renvivel.perfectlib.ph.database.ymk.mask.MaskInfoDao;
import com.renvivel.perfectlib.ph.database.ymk.tattooMask.TattooMaskDao;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class PatternInfoDao
{

    /**
     * Reads the row the cursor currently points at without moving it, so the caller must position
     * it first, as getById does. Columns are looked up by name, so the cursor's projection must
     * contain every column read here, such as Contract.PatternInfo.getAllColumns().
     */
    public static PatternTemplate fromCursor(Cursor cursor)
    {
        String id = cursor.getString(cursor.getColumnIndex("GUID"));
        String type = cursor.getString(cursor.getColumnIndex("PatternType"));
        String name = cursor.getString(cursor.getColumnIndex("Name"));
        String thumbPath = cursor.getString(cursor.getColumnIndex("ThumbPath"));
        // ThumbPath stores several paths in one string, which TemplatePaths.parseStringList splits
        // back into a list.
        java.util.List<String> thumbPaths = TemplatePaths.parseStringList(thumbPath);
        String source = cursor.getString(cursor.getColumnIndex("Source"));
        String supportMode = cursor.getString(cursor.getColumnIndex("SupportMode"));
        float version = cursor.getFloat(cursor.getColumnIndex("Version"));
        String json = cursor.getString(cursor.getColumnIndex("ExtraData"));
        // A null or empty ExtraData column gives a default ExtraData(0) instead of null. Otherwise
        // the JSON is parsed with plainGson, and malformed JSON throws out of this method.
        PatternTemplate.ExtraData extraData = TextUtils.isEmpty(json) ? new PatternTemplate.ExtraData(0) : GsonHelper.plainGson.fromJson(json, PatternTemplate.ExtraData.class);

        // Any positive stored value counts as new; 0 or a negative value does not.
        boolean isNew = cursor.getInt(cursor.getColumnIndex("IsNew")) > 0;
        String skuId = cursor.getString(cursor.getColumnIndex("SkuGUID"));
        // The generic ExtStr1 and ExtStr2 columns carry the thumbnail URL and the tags.
        String thumbUrl = cursor.getString(cursor.getColumnIndex("ExtStr1"));
        String tags = cursor.getString(cursor.getColumnIndex("ExtStr2"));
        String textureSupportMode = cursor.getString(cursor.getColumnIndex("TextureSupportedMode"));
        String hiddenInRoom = cursor.getString(cursor.getColumnIndex("HiddenInRoom"));
        int positions = cursor.getInt(cursor.getColumnIndex("Positions"));

        return new PatternTemplate(
                id,
                type,
                name,
                thumbPaths,
                source,
                supportMode,
                version,
                isNew,
                skuId,
                extraData,
                thumbUrl,
                tags,
                textureSupportMode,
                hiddenInRoom,
                positions);
    }

    public static List<String> getIdsByType(SQLiteDatabase db, String patternType, String source)
    {
        Cursor cursor = null;
        try
        {
            List<String> ids = new ArrayList<>();
            // Rows with ExtStr3 equal to 'true' are excluded. In SQL, a NULL ExtStr3 makes the !=
            // test NULL, so those rows are dropped too. A null source removes the Source filter,
            // and the argument array below shrinks to match the placeholder count.
            String selection = source != null
                    ? "PatternType=? AND Source=? AND ExtStr3!='true'"
                    : "PatternType=? AND ExtStr3!='true'";

            // The distinct flag returns each GUID once, and results come in ascending _id order
            // with no limit.
            cursor = db.query(
                    true,
                    "PatternInfo",
                    new String[] {"GUID"},
                    selection,
                    source != null ? new String[] {patternType, source} : new String[] {patternType},
                    null,
                    null,
                    "_id ASC",
                    null);

            // The do-while reads a row before advancing, so it relies on hasFirstRow leaving the
            // cursor on the first row.
            if (DBUtility.hasFirstRow(cursor))
            {
                do
                {
                    String id = cursor.getString(cursor.getColumnIndex("GUID"));
                    ids.add(id);
                }
                while (cursor.moveToNext());
            }

            return ids;
        }
        catch (Throwable e)
        {
            Log.e("PatternInfoDao", "getIDsByType patternType: " + patternType + ", sourceType: " + source, e);
            // On failure this returns the immutable Collections.emptyList, whereas success returns
            // a mutable ArrayList.
            return Collections.emptyList();
        }
        finally
        {
            IO.closeQuietly(cursor);
        }
    }

    public static void deleteByIds(SQLiteDatabase db, List<String> ids, boolean isBulkDeletion)
    {
        try
        {
            // The table name is qualified by qualifyWithLiveDb, and the ids are written into the
            // SQL text by escapeAndJoin rather than bound as arguments.
            String sql = "DELETE FROM " + YMKDatabase.qualifyWithLiveDb(db, "PatternInfo") +
                    " WHERE GUID IN (" + DBUtility.escapeAndJoin(ids) + ")";
            db.execSQL(DBUtility.singleElement(sql));

            // The dependent deletes share one try block with the pattern DELETE, so if that DELETE
            // throws they are skipped.
            MaskInfoDao.deleteByPatternIds(db, ids);
            TattooMaskDao.deleteByPatternIds(db, ids);

            // For a bulk deletion, PatternPaletteInfo rows for these ids are left in place.
            if (!isBulkDeletion)
            {
                PatternPaletteInfoDao.deleteByPatternIds(db, ids);
            }
        }
        catch (Throwable e)
        {
            Log.e("PatternInfoDao", "delete ids", e);
        }
    }

    public static PatternTemplate getById(SQLiteDatabase db, String id)
    {
        Cursor cursor = null;
        try
        {
            // The GUID is bound as an argument and the limit is "1". The method returns the first
            // matching row, or null when nothing matches or the query fails.
            cursor = db.query(
                    "PatternInfo",
                    Contract.PatternInfo.getAllColumns(),
                    "GUID=?",
                    new String[]{id},
                    null,
                    null,
                    null,
                    "1");
            if (DBUtility.hasFirstRow(cursor))
            {
                return PatternInfoDao.fromCursor(cursor);
            }
        }
        catch (Throwable e)
        {
            Log.e("PatternInfoDao", "getByID id: " + id, e);
        }
        finally
        {
            IO.closeQuietly(cursor);
        }
        return null;
    }
}
