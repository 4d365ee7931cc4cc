/*
 * Reads and deletes the textures of palettes in the PaletteTextureInfo table. getByPaletteId runs
 * the query and passes the cursor to makeInfos, which turns each row into a PaletteTexture and
 * parses its ExtraData column through parseTextureExtraData. deleteByPaletteIds is the cleanup
 * that PaletteInfoDao.save runs when a palette is replaced.
 */
package com.renvivel.perfectlib.ph.database.ymk.palette;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.renvivel.common.gson.GsonHelper;
import com.renvivel.common.io.IO;
import com.renvivel.common.utility.Log;
import com.renvivel.perfectlib.hc.YMKDatabase;
import com.renvivel.perfectlib.hc.database.Contract;
import com.renvivel.perfectlib.hc.database.DBUtility;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The palette texture Data Access Object
 */
public abstract class TextureInfoDao {

    /**
     * Reads every row from the first onward and does not close the cursor, which stays with the
     * caller; a cursor with no first row gives an empty list.
     */
    public static List<PaletteTexture> makeInfos(Cursor cursor) {
        final boolean isValid = DBUtility.hasFirstRow(cursor);
        Log.println(3, "TextureInfoDao", "[makeInfos] cursor is valid=" + isValid);
        if (!isValid) {
            return Collections.emptyList();
        }
        List<PaletteTexture> ret = new ArrayList<>();
        do {
            PaletteTexture texture = new PaletteTexture(
                    cursor.getString(cursor.getColumnIndex("PaletteID")),
                    cursor.getString(cursor.getColumnIndex("TextureID")),
                    parseTextureExtraData(cursor.getString(cursor.getColumnIndex("ExtraData"))));
            ret.add(texture);
        } while (cursor.moveToNext());
        return ret;
    }

    public static List<PaletteTexture> getByPaletteId(SQLiteDatabase db, String paletteId) {
        com.renvivel.common.utility.Log.println(3, "TextureInfoDao", "[getByPaletteID] id=" + paletteId);
        Cursor c = null;
        try {
            c = db.query("PaletteTextureInfo", Contract.PaletteTextureInfo.getAllColumns(),
                    "PaletteID=?", new String[] { paletteId }, null, null, null, null);
            // makeInfos builds the whole list before returning, so a failure partway, such as
            // malformed ExtraData JSON, yields the empty list below rather than a partial one.
            return makeInfos(c);
        } catch (Throwable e) {
            Log.e("TextureInfoDao", "get, id: " + paletteId, e);
        } finally {
            // The cursor is closed here, after makeInfos has finished with it.
            IO.closeQuietly(c);
        }
        return Collections.emptyList();
    }

    public static void deleteByPaletteIds(SQLiteDatabase db, List<String> paletteIds) {
        try {
            // All given palette ids go into one IN clause; errors are logged and not thrown.
            db.execSQL(DBUtility
                    .singleElement("DELETE FROM " + YMKDatabase.qualifyWithLiveDb(db, "PaletteTextureInfo")
                            + " WHERE PaletteID IN (" + DBUtility.escapeAndJoin(paletteIds) + ")"));
        } catch (Throwable e) {
            Log.e("TextureInfoDao", "delete ids", e);
        }
    }

    private static PaletteTexture.TextureExtraData parseTextureExtraData(String json) {
        // Null or empty text maps to the shared EMPTY instance without parsing; anything else is
        // parsed by Gson into a JsonObject.
        return TextUtils.isEmpty(json)
                ? PaletteTexture.EMPTY
                : new PaletteTexture.TextureExtraData(GsonHelper.plainGson.fromJson(json, JsonObject.class), false);
    }
}
