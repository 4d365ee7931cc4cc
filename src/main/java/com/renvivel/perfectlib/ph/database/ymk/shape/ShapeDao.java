/*
 * Looks up one ShapeInfo row by its GUID and builds a LipShape from the row's Thumbnail and
 * ExtraData columns. A missing row, or any error (which is logged), yields null, and the cursor is
 * closed on every path through the finally block.
 */
package com.renvivel.perfectlib.ph.database.ymk.shape;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.renvivel.common.io.IO;
import com.renvivel.common.utility.Log;
import com.renvivel.perfectlib.hc.database.Contract;
import com.renvivel.perfectlib.hc.database.DBUtility;
import com.renvivel.perfectlib.photo.template.LipShape;

public abstract class ShapeDao
{
	public static LipShape getShapeTemplate(SQLiteDatabase db, String id)
	{
		Cursor cur = null;
		try
		{
			// Limit "1" means at most one row is read, even if the GUID is stored more than once.
			cur = db.query("ShapeInfo", Contract.ShapeInfo.getAllColumns(), "GUID" + "=?", new String[] { id }, null, null, null, "1");
			if (!DBUtility.hasFirstRow(cur))
			{
				return null;
			}
			final int extra = cur.getColumnIndex("ExtraData");
			final int thumb = cur.getColumnIndex("Thumbnail");
			final String extraData = cur.getString(extra);
			final String thumbPath = cur.getString(thumb);
			return new LipShape(id, thumbPath, extraData);
		}
		catch (Throwable t)
		{
			Log.e("ShapeInfoDao", t.getMessage(), t);
			return null;
		}
		finally
		{
			IO.closeQuietly(cur);
		}
	}

}
