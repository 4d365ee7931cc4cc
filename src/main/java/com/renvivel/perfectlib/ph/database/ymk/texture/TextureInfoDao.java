package com.renvivel.perfectlib.ph.database.ymk.texture;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.renvivel.common.io.IO;
import com.renvivel.common.utility.Log;
import com.renvivel.perfectlib.hc.YMKDatabase;
import com.renvivel.perfectlib.hc.database.Contract;
import com.renvivel.perfectlib.hc.database.DBUtility;
import com.renvivel.perfectlib.makeupcam.template.TemplatePaths;
import com.renvivel.perfectlib.photo.template.TextureTemplate;

/** Dao for communicate with sqlite for Texture data object. */
public abstract class TextureInfoDao {

	/** Get a TextureInfo by given GUID from database. */
	public static TextureTemplate getByGuid(final SQLiteDatabase db, final String guid)
	{
		Cursor c = null;
		try {
			c = db.query("TextureInfo",
					Contract.TextureInfo.getAllColumns(),
					"GUID=?", new String[]{guid},
					null, null, null, "1");

			// Only the first row is read; the query is limited to one row by GUID.
			if (DBUtility.hasFirstRow(c)) {
				return new TextureTemplate(
						c.getString(c.getColumnIndex("GUID")),
						c.getString(c.getColumnIndex("Thumbnail")),
						c.getString(c.getColumnIndex("ExtraData")));
			}
			// 3 = debug level
			Log.println(3, "TextureInfoDao", "get: Failed to query, GUID: " + guid);
		} catch (Throwable e) {
			Log.e("TextureInfoDao", "get, id: " + guid, e);
		} finally {
			IO.closeQuietly(c);
		}

		// Null covers both a missing GUID and any query error.
		return null;
	}

	/** Inserts or replaces the texture row; returns null if the write failed. */
	public static TextureTemplate save(final SQLiteDatabase db, final TextureTemplate textureInfo) {
		// Fails with NullPointerException on a null template before any database work.
		textureInfo.getClass();

		final ContentValues values = new ContentValues();
		values.put("GUID", textureInfo.guid);
		// ExtraData is written with the other columns so a replace keeps it.
		values.put("Thumbnail", textureInfo.thumbnail);
		values.put("ExtraData", textureInfo.extraData);

		try {
			// Replace deletes any row that conflicts on a unique key and inserts a new one, so
			// saving an existing GUID overwrites it.
			final long result = db.replace(YMKDatabase.qualifyWithLiveDb(db, "TextureInfo"), null, values);

			// A negative row id means the write failed; the caller gets null instead of an
			// exception.
			if (result < 0) {
				// 5 = warning level
				Log.println(5, "TextureInfoDao", "db.insert failed. id: " + result);
				return null;
			}

			return textureInfo;
		} catch (Throwable e) {
			Log.d("TextureInfoDao","db.insert exception: " +e.getMessage());
			// The exception is rethrown after logging, so only a negative result yields null.
			throw e;
		}
	}
}
