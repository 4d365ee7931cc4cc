/*
 * Reads LookInfo rows into LookInfo2 objects through the Builder, lists look guids by type,
 * updates one column and deletes a look together with the EffectInfo rows and color sets that hang
 * off it. Writes name the table through YMKDatabase.qualifyWithLiveDb, while the two reads query
 * "LookInfo" directly. Every cursor opened here is closed in a finally block. Error handling
 * differs between methods: some log and swallow failures, others let exceptions reach the caller.
 */
package com.renvivel.perfectlib.ph.database.ymk.look;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.renvivel.common.io.IO;
import com.renvivel.common.utility.Log;
import com.renvivel.perfectlib.hc.YMKDatabase;
import com.renvivel.perfectlib.hc.database.Contract;
import com.renvivel.perfectlib.hc.database.DBUtility;
import com.renvivel.perfectlib.makeupcam.template.EffectInfo;
import com.renvivel.perfectlib.ph.database.ymk.color.ColorInfoDao;

import java.util.ArrayList;
import java.util.Collections;

public abstract class LookInfoDao {

    /**
     * Returns the first row matching the guid as a LookInfo2, or null when no row matches or when
     * anything is thrown; errors are logged, not propagated.
     */
    public static LookInfo2 loadLook(SQLiteDatabase liveDb, final String guid) {
        Cursor cursor = null;

        try {
            cursor = liveDb.query("LookInfo", Contract.LookInfo.getAllColumns(), "GUID=?", new String[]{guid}, null, null, null, null);
            // An unknown guid gives null rather than an exception, so callers must check for null.
            if (!DBUtility.hasFirstRow(cursor)) {
                return null;
            }

            final int guid_col = cursor.getColumnIndex("GUID");
            final int version_col = cursor.getColumnIndex("Version");
            final int name_col = cursor.getColumnIndex("Name");
            final int description_col = cursor.getColumnIndex("Description");
            final int thumbImage_col = cursor.getColumnIndex("ThumbImage");
            final int previewImage_col = cursor.getColumnIndex("PreviewImage");
            final int source_col = cursor.getColumnIndex("Source");
            final int supportMode_col = cursor.getColumnIndex("SupportMode");
            final int isNew_col = cursor.getColumnIndex("IsNew");
            final int extStr2_col = cursor.getColumnIndex("ExtStr2");
            final int extraData_col = cursor.getColumnIndex("ExtraData");
            final int extStr3_col = cursor.getColumnIndex("ExtStr3");
            final int lookType_col = cursor.getColumnIndex("LookType");

            final String guid1 = cursor.getString(guid_col);
            final float version = cursor.getFloat(version_col);
            final String name = cursor.getString(name_col);
            final String description = cursor.getString(description_col);
            final String thumbImage = cursor.getString(thumbImage_col);
            final String previewImage = cursor.getString(previewImage_col);
            final String source = cursor.getString(source_col);
            final String supportMode = cursor.getString(supportMode_col);
            // Any positive stored integer counts as true, for example 1 gives true and 0 gives
            // false.
            final boolean isNew = cursor.getInt(isNew_col) > 0;
            final String extStr2 = cursor.getString(extStr2_col);
            final String extraData = cursor.getString(extraData_col);
            final String extStr3 = cursor.getString(extStr3_col);
            final String lookType = cursor.getString(lookType_col);

            final LookInfo2.Builder builder = new LookInfo2.Builder(guid1);
            builder.version = version;
            builder.name = name;
            builder.description = description;
            builder.thumbImage = thumbImage;
            builder.previewImage = previewImage;
            builder.source = source;
            builder.supportMode = supportMode;
            builder.isNew = isNew;
            builder.extStr2 = extStr2;
            builder.extraData = extraData;
            // Only ExtStr3 is normalised: a NULL column becomes "", matching the builder default,
            // while other NULL columns stay null.
            builder.extStr3 = extStr3 == null ? "" : extStr3;
            builder.lookType = lookType;
            return new LookInfo2(builder);
        } catch (Throwable e) {
            Log.e(LookInfoDao.class.getSimpleName(), e.getMessage(), e);
        } finally {
            IO.closeQuietly(cursor);
        }

        return null;
    }

    /**
     * Returns guids of looks of the given type whose ExtStr1 is not 'true', in ascending _id
     * order, or an empty list when none match. Unlike loadLook, exceptions propagate to the
     * caller.
     */
    public static ArrayList<String> listGuidsByType(final SQLiteDatabase liveDb, String type) {
        Cursor cursor = null;

        try {
            final ArrayList<String> result = new ArrayList<>();
            final String[] columns = new String[]{"GUID"};
            // In SQL, NULL != 'true' is not true, so rows whose ExtStr1 is NULL are excluded too;
            // the distinct flag makes each guid appear once.
            cursor = liveDb.query(true, "LookInfo", columns, "ExtStr1!='true' AND LookType=?", new String[]{type},
                    null, null, "_id ASC", null);

            if (!DBUtility.hasFirstRow(cursor)) {
                return result;
            }

            do {
                result.add(cursor.getString(cursor.getColumnIndex("GUID")));
            } while (cursor.moveToNext());

            return result;

        } finally {
            IO.closeQuietly(cursor);
        }
    }

    /**
     * Sets ExtStr2 on the look with this guid; an unknown guid updates no row, and errors are
     * logged and swallowed.
     */
    public static void updateExtStr2(final SQLiteDatabase liveDb, String looksGuid, String value) {
        try {
            final ContentValues contentValues = new ContentValues();
            contentValues.put("ExtStr2", value);

            liveDb.update(YMKDatabase.qualifyWithLiveDb(liveDb, "LookInfo"), contentValues, "GUID = ?", new String[]{looksGuid});
        } catch (Throwable e) {
            Log.e(LookInfoDao.class.getSimpleName(), e.getMessage(), e);
        }
    }

    /**
     * Deletes the LookInfo row first. Then, for each effect guid listed for the look, it deletes
     * that EffectInfo row and, when colors exist, the color set it points to. Exceptions are not
     * caught here.
     */
    public static void deleteLook(SQLiteDatabase liveDb, String guid) {
        final String[] whereArgs = new String[]{guid};

        final int rowsAffected = liveDb.delete(YMKDatabase.qualifyWithLiveDb(liveDb, "LookInfo"), "GUID = ?", whereArgs);

        // When zero or several rows were deleted, it only logs and returns, leaving the look's
        // effects and colors untouched.
        if (rowsAffected != 1) {
            Log.println(5, LookInfoDao.class.getSimpleName(), "[delete]  delete id: " + guid + ", rowsAffected != 1, rowsAffected: " + rowsAffected);
            return;
        }

        for (String index : EffectInfoDao.listEffectGuids(liveDb, guid)) {
            final String[] index_where = new String[]{index};
            // The effect is loaded before its row is deleted because its color set id is needed
            // afterwards; an effect that cannot be loaded is skipped and its row kept.
            EffectInfo info = EffectInfoDao.getEffectInfo(liveDb, index);

            if (info == null) {
                continue;
            }

            final int affected_index = liveDb.delete(YMKDatabase.qualifyWithLiveDb(liveDb, "EffectInfo"), "GUID = ?", index_where);

            // When the effect row was not deleted exactly once, its color set is left in place.
            if (affected_index != 1) {
                Log.d(EffectInfoDao.class.getSimpleName(), "[delete]  delete id: " + index + ", rowsAffected != 1, rowsAffected: " + affected_index);
                continue;
            }

            // The color set is deleted only when colors are found for it.
            if (!ColorInfoDao.getBySetGuid(liveDb, info.getColorSetID()).isEmpty()) {
                ColorInfoDao.deleteBySetGuids(liveDb, Collections.singletonList(info.getColorSetID()));
            }
        }
    }

}
