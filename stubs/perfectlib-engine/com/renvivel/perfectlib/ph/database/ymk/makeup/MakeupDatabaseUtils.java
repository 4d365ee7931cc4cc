// Stand-in for the try-on SDK's makeup-item metadata store, which the tree does not hold: keeps
// each look's downloaded metadata JSON in the MakeupItemCache table (MIid = download id,
// JsonString = metadata JSON, Ext_1 = look GUID) and reads it back by GUID.
package com.renvivel.perfectlib.ph.database.ymk.makeup;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.renvivel.common.io.IO;
import com.renvivel.common.utility.Log;
import com.renvivel.perfectlib.hc.YMKDatabase;
import com.renvivel.perfectlib.ph.database.ymk.look.LookInfoDao;

import org.json.JSONObject;

public final class MakeupDatabaseUtils {
    private static final String TABLE = "MakeupItemCache";

    private MakeupDatabaseUtils() { }

    /** The stored metadata of the look, or null when none is stored or it can't be read. */
    public static MakeupLookMetadata getMetadata(SQLiteDatabase db, String guid) {
        Cursor cursor = null;
        try {
            cursor = db.query(YMKDatabase.qualifyWithLiveDb(db, TABLE), new String[]{"JsonString"},
                    "Ext_1 = ?", new String[]{guid}, null, null, "_id DESC", "1");
            if (cursor != null && cursor.moveToFirst()) {
                return new MakeupLookMetadata(new JSONObject(cursor.getString(0)));
            }
        } catch (Throwable e) {
            Log.e("MakeupItemDAO", "[getMetadata] " + guid, e);
        } finally {
            IO.closeQuietly(cursor);
        }
        return null;
    }

    public static MakeupLookMetadata findMetadata(SQLiteDatabase db, String guid) {
        return getMetadata(db, guid);
    }

    /** Replaces the stored metadata of the look with the given one. */
    public static void insertOrUpdate(SQLiteDatabase db, long downloadId, MakeupLookMetadata metadata) {
        String table = YMKDatabase.qualifyWithLiveDb(db, TABLE);
        ContentValues values = new ContentValues();
        values.put("MIid", downloadId);
        values.put("JsonString", metadata.json == null ? "" : metadata.json.toString());
        values.put("Ext_1", metadata.getGuid());
        try {
            db.delete(table, "Ext_1 = ?", new String[]{metadata.getGuid()});
            db.insert(table, null, values);
        } catch (Throwable e) {
            Log.e("MakeupItemDAO", "[insertOrUpdate] " + downloadId, e);
        }
    }

    public static void saveMetadata(SQLiteDatabase db, long downloadId, MakeupLookMetadata metadata) {
        insertOrUpdate(db, downloadId, metadata);
    }

    /** Deletes the look's rows and its stored metadata. */
    public static void deleteLook(SQLiteDatabase db, String guid) {
        LookInfoDao.deleteLook(db, guid);
        try {
            db.delete(YMKDatabase.qualifyWithLiveDb(db, TABLE), "Ext_1 = ?", new String[]{guid});
        } catch (Throwable e) {
            Log.e("MakeupItemDAO", "[deleteLook] " + guid, e);
        }
    }
}
