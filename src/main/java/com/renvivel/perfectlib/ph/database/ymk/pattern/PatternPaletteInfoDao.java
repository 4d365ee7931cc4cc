/*
 * Reads, inserts and deletes rows of PatternPaletteInfo, the table linking pattern GUIDs to
 * palette GUIDs. readList turns a cursor into PatternPalette objects and is shared by
 * getByPatternId, getByPaletteId and findOne; the other readers fetch single columns. Rows are
 * removed either softly, with markAsDeleted setting isDeleted=1, or permanently with
 * deleteByPatternIds, which PatternInfoDao.deleteByIds calls. Only getByPatternId, and
 * getPatternIds and getPaletteIds when getDeleted is false, skip soft-deleted rows. Read failures
 * are logged and mapped to an empty list, Optional.absent or EMPTY_EXTRA, while writes only log.
 */
package com.renvivel.perfectlib.ph.database.ymk.pattern;

import static com.renvivel.perfectlib.ph.database.ymk.pattern.PatternPalette.EMPTY_EXTRA;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.renvivel.common.gson.GsonHelper;
import com.renvivel.common.io.IO;
import com.renvivel.common.utility.Log;
import com.renvivel.common.utility.MoreCollections;
import com.renvivel.perfectlib.hc.YMKDatabase;
import com.renvivel.perfectlib.hc.database.Contract;
import com.renvivel.perfectlib.hc.database.DBUtility;
import com.renvivel.perfectlib.ph.database.ymk.pattern.PatternPalette.PatternExtra;
import com.google.common.base.Optional;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class PatternPaletteInfoDao
{
    /**
     * Positions the cursor itself through hasFirstRow and then reads every row up to the last. An
     * empty cursor gives an immutable empty list, and closing the cursor is left to the caller.
     */
    public static List<PatternPalette> readList(Cursor cursor)
    {
        if (!DBUtility.hasFirstRow(cursor))
        {
            return Collections.emptyList();
        }

        List<PatternPalette> list = new ArrayList<>();
        do
        {
            String patternId = cursor.getString(cursor.getColumnIndex("PatternGUID"));
            String paletteId = cursor.getString(cursor.getColumnIndex("PaletteGUID"));
            String paletteColorIndex = cursor.getString(cursor.getColumnIndex("PaletteColorIndex"));
            String source = cursor.getString(cursor.getColumnIndex("Source"));
            int colorCount = cursor.getInt(cursor.getColumnIndex("ColorCount"));
            String colorIntensities = cursor.getString(cursor.getColumnIndex("ColorIntensities"));
            String radius = cursor.getString(cursor.getColumnIndex("Radius"));
            String hiddenIntensity = cursor.getString(cursor.getColumnIndex("HiddenIntensity"));
            String jsonStr = cursor.getString(cursor.getColumnIndex("extra"));
            // An empty extra column maps to the shared EMPTY_EXTRA; otherwise each row gets its
            // own PatternExtra parsed with plainGson.
            PatternExtra patternExtra = TextUtils.isEmpty(jsonStr) ? PatternPalette.EMPTY_EXTRA : new PatternExtra(GsonHelper.plainGson.fromJson(jsonStr, JsonObject.class), false);

            list.add(new PatternPalette(
                    patternId,
                    paletteId,
                    paletteColorIndex,
                    source,
                    colorCount,
                    colorIntensities,
                    radius,
                    hiddenIntensity,
                    patternExtra));
        }
        while (cursor.moveToNext());
        return list;
    }

    public static List<PatternPalette> getByPatternId(SQLiteDatabase db, String patternId)
    {
        Cursor cursor = null;
        try
        {
            // Matches on the bound patternId, excludes soft-deleted links, and returns rows in no
            // particular order.
            cursor = db.query(
                    "PatternPaletteInfo",
                    Contract.PatternPaletteInfo.getAllColumns(),
                    "PatternGUID=? AND PatternPaletteInfo.isDeleted=0",
                    new String[] {patternId},
                    null,
                    null,
                    null,
                    null);
            if (!DBUtility.hasFirstRow(cursor))
            {
                return Collections.emptyList();
            }

            return readList(cursor);
        }
        catch (Throwable e)
        {
            Log.e("PatternPaletteInfoDao", "getByPatternId failed", e);
            return Collections.emptyList();
        }
        finally
        {
            IO.closeQuietly(cursor);
        }
    }

    /**
     * limitCount is passed as the SQL LIMIT string, so null means no limit. Soft-deleted rows are
     * included.
     */
    public static List<PatternPalette> getByPaletteId(SQLiteDatabase db, String paletteId, String limitCount)
    {
        Cursor cursor = null;
        try
        {
            cursor = db.query("PatternPaletteInfo", Contract.PatternPaletteInfo.getAllColumns(), "PaletteGUID=?", new String[]{paletteId}, null, null, null, limitCount);
            if (!DBUtility.hasFirstRow(cursor))
            {
                return Collections.emptyList();
            }
            List<PatternPalette> list = readList(cursor);
            return MoreCollections.isNullOrEmpty(list) ? Collections.emptyList() : list;
        }
        catch (Throwable e)
        {
            Log.logThrowable("PatternPaletteInfoDao", e.getMessage(), e);
            return Collections.emptyList();
        }
        finally
        {
            IO.closeQuietly(cursor);
        }
    }

    /**
     * The comma join with PatternInfo.GUID = PatternGUID keeps only links whose pattern row still
     * exists. A non-null localPaletteId also filters on PaletteColorIndex.
     */
    public static List<String> getPatternIds(
            SQLiteDatabase db, String paletteId, String localPaletteId, boolean getDeleted)
    {
        Cursor cursor = null;
        try
        {
            List<String> ids = new ArrayList<>();
            String selection = "PatternPaletteInfo.PaletteGUID=? AND PatternInfo.GUID = PatternGUID";

            if (localPaletteId != null)
            {
                // This adds a second placeholder; the argument array in the query grows to two
                // values whenever localPaletteId is non-null.
                selection += " AND PatternPaletteInfo.PaletteColorIndex=?";
            }
            if (!getDeleted)
            {
                selection += " AND PatternPaletteInfo.isDeleted=0";
            }

            // Grouping by PatternGUID yields one row per pattern, ordered by that pattern's
            // smallest link _id. For example, links (_id 5, A), (_id 2, B) and (_id 7, A) give B
            // then A.
            cursor = db.query(
                    true,
                    "PatternPaletteInfo, PatternInfo",
                    new String[] {"PatternGUID"},
                    selection,
                    localPaletteId != null ? new String[] {paletteId, localPaletteId} : new String[] {paletteId},
                    "PatternPaletteInfo.PatternGUID",
                    null,
                    "MIN(PatternPaletteInfo._id)",
                    null);

            if (!DBUtility.hasFirstRow(cursor))
            {
                return Collections.emptyList();
            }

            do
            {
                String id = cursor.getString(cursor.getColumnIndex("PatternGUID"));
                ids.add(id);
            }
            while (cursor.moveToNext());

            return ids;
        }
        catch (Throwable e)
        {
            Log.e("PatternPaletteInfoDao", "getPatternIds failed", e);
            return Collections.emptyList();
        }
        finally
        {
            IO.closeQuietly(cursor);
        }
    }

    public static List<String> getPaletteIds(SQLiteDatabase db, List<String> patternIds, boolean getDeleted)
    {
        Cursor cursor = null;
        try
        {
            // The pattern ids are written into the SQL by inClause. There is no DISTINCT, so a
            // palette linked to two listed patterns appears twice in the result.
            String sql = "SELECT PaletteGUID FROM " + YMKDatabase.qualifyWithLiveDb(db, "PatternPaletteInfo") +
                    " WHERE PatternGUID" + DBUtility.inClause(patternIds);
            if (!getDeleted)
            {
                sql += " AND isDeleted=0";
            }
            cursor = db.rawQuery(DBUtility.singleElement(sql), null);
            if (!DBUtility.hasFirstRow(cursor))
            {
                return Collections.emptyList();
            }

            List<String> ids = new ArrayList<>();
            do
            {
                String id = cursor.getString(cursor.getColumnIndex("PaletteGUID"));
                ids.add(id);
            }
            while (cursor.moveToNext());

            return ids;
        }
        catch (Throwable e)
        {
            Log.e("PatternPaletteInfoDao", "getPaletteIds", e);
            return Collections.emptyList();
        }
        finally
        {
            IO.closeQuietly(cursor);
        }
    }

    public static void insert(SQLiteDatabase db, PatternPalette patternPalette)
    {
        // Every field is copied into a column. The extra object is serialized from a deepCopy of
        // its json, and a null extra stores SQL NULL. EMPTY_EXTRA is written as "{}", which is not
        // empty text, so readers later return a fresh PatternExtra for it rather than EMPTY_EXTRA.
        ContentValues contentValues = new ContentValues();
        contentValues.put("PatternGUID", patternPalette.patternGuid);
        contentValues.put("PaletteGUID", patternPalette.paletteGuid);
        contentValues.put("PaletteColorIndex", patternPalette.paletteColorIndex);
        contentValues.put("Source", patternPalette.source);
        contentValues.put("ColorCount", patternPalette.colorCount);
        contentValues.put("ColorIntensities", patternPalette.colorIntensities);
        contentValues.put("Radius", patternPalette.radius);
        contentValues.put("HiddenIntensity", patternPalette.hiddenIntensity);

        PatternExtra extra = patternPalette.extra;
        contentValues.put("extra", extra == null ? null : GsonHelper.stringGson.toJson(extra.json.deepCopy(), JsonObject.class));

        try
        {
            // db.insert returns -1 on failure instead of throwing, so a negative id is logged here
            // separately from thrown errors.
            long insertID = db.insert(YMKDatabase.qualifyWithLiveDb(db, "PatternPaletteInfo"), null, contentValues);
            if (insertID < 0)
            {
                Log.println(5, "PatternPaletteInfoDao", "db.insert failed. id: " + insertID);
            }
        }
        catch (Throwable e)
        {
            Log.e("PatternPaletteInfoDao", "insert", e);
        }
    }

    public static void markAsDeleted(SQLiteDatabase db, List<String> ids)
    {
        try
        {
            // The same id list is matched against both PaletteGUID and PatternGUID. For ids [X],
            // every link whose palette is X or whose pattern is X gets isDeleted=1.
            String sql = "UPDATE " + YMKDatabase.qualifyWithLiveDb(db, "PatternPaletteInfo") +
                    " SET isDeleted=1" +
                    " WHERE PaletteGUID" + DBUtility.inClause(ids) +
                    " OR PatternGUID" + DBUtility.inClause(ids);
            db.execSQL(DBUtility.singleElement(sql));
        }
        catch (Throwable e)
        {
            Log.e("PatternPaletteInfoDao", "[markAsDeleted] failed", e);
        }
    }

    /**
     * Permanently removes links regardless of isDeleted; PatternInfoDao.deleteByIds calls it when
     * the deletion is not a bulk one.
     */
    public static void deleteByPatternIds(SQLiteDatabase db, List<String> ids)
    {
        try
        {
            String sql = "DELETE FROM " + YMKDatabase.qualifyWithLiveDb(db, "PatternPaletteInfo") +
                    " WHERE PatternGUID IN (" + DBUtility.escapeAndJoin(ids) + ")";
            db.execSQL(DBUtility.singleElement(sql));
        }
        catch (Throwable e)
        {
            Log.e("PatternPaletteInfoDao", "delete by pattern ids", e);
        }
    }

    public static Optional<PatternPalette> findOne(SQLiteDatabase db, String paletteId, String patternId)
    {
        Cursor cursor = null;
        try
        {
            // Ordering by _id with limit "1" picks the lowest-_id link for the pair, soft-deleted
            // rows included. readList turns an empty cursor into an empty list, which becomes
            // absent.
            cursor = db.query(
                    "PatternPaletteInfo", Contract.PatternPaletteInfo.getAllColumns(),
                    "PaletteGUID=? AND PatternGUID=?",
                    new String[] {paletteId, patternId},
                    null, null,
                    "_id", "1");

            List<PatternPalette> list = readList(cursor);
            return list.isEmpty()
                    ? Optional.absent()
                    : Optional.of(list.get(0));
        }
        catch (Throwable e)
        {
            Log.logThrowable("PatternPaletteInfoDao", e.getMessage(), e);
            return Optional.absent();
        }
        finally
        {
            IO.closeQuietly(cursor);
        }
    }

    /**
     * The arguments come in the order patternId, paletteId, the reverse of findOne's. Only the
     * first returned row is read, with no ordering. A missing row, an empty column and a failure
     * all return EMPTY_EXTRA, so callers cannot tell them apart.
     */
    public static PatternExtra getExtra(SQLiteDatabase db, String patternId, String paletteId)
    {
        Cursor cursor = null;
        try
        {
            cursor = db.query(
                    "PatternPaletteInfo",
                    new String[] {"extra"},
                    "PatternGUID=? AND PaletteGUID=?",
                    new String[] {patternId, paletteId},
                    null,
                    null,
                    null,
                    null);
            if (!DBUtility.hasFirstRow(cursor))
            {
                return EMPTY_EXTRA;
            }

            String patternExtraJson = cursor.getString(cursor.getColumnIndex("extra"));
            return TextUtils.isEmpty(patternExtraJson)
                    ? EMPTY_EXTRA
                    : new PatternExtra(GsonHelper.plainGson.fromJson(patternExtraJson, JsonObject.class), false);
        }
        catch (Throwable e)
        {
            Log.e("PatternPaletteInfoDao", "", e);
            return EMPTY_EXTRA;
        }
        finally
        {
            IO.closeQuietly(cursor);
        }
    }
}
