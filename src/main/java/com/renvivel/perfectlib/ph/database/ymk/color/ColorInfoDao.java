/*
 * Reads, inserts and deletes rows of the ColorInfo table, each row tied to a colour set by its
 * Set_GUID column and converted to or from a ColorInfo. getBySetGuid queries the table by its
 * plain name. insert and deleteBySetGuids first pass the name through
 * YMKDatabase.qualifyWithLiveDb with the given database. All methods are static and share no
 * state. The Ext_1 column carries the ColorInfo's SKU item GUID, so reading and writing must keep
 * that pairing.
 */
package com.renvivel.perfectlib.ph.database.ymk.color;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.renvivel.common.io.IO;
import com.renvivel.common.utility.Log;
import com.renvivel.perfectlib.hc.YMKDatabase;
import com.renvivel.perfectlib.hc.database.Contract;
import com.renvivel.perfectlib.hc.database.DBUtility;
import com.renvivel.perfectlib.makeupcam.template.ColorInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public abstract class ColorInfoDao {
   // Returns the rows read so far if the query fails part-way.
   public static ArrayList getBySetGuid(SQLiteDatabase database, String setGuid) {
      // The null check sits before the try, so a null set GUID throws NullPointerException to the
      // caller instead of being logged and turned into an empty list.
      Objects.requireNonNull(setGuid, "setGUID is null");
      ArrayList list = new ArrayList();
      Cursor cursor = null;

      try {
         // The set GUID is bound as a selection argument, not concatenated. Rows come back in
         // ascending _id order, which fixes the order of the returned list.
         cursor = database.query(false, "ColorInfo", Contract.ColorInfo.getAllColumns(), "Set_GUID=?", new String[]{setGuid}, (String)null, (String)null, "_id", (String)null);
         if (DBUtility.hasFirstRow(cursor)) {
            // Column indexes are looked up once, before the loop, and reused for every row.
            int patternTypeIndex = cursor.getColumnIndex("PatternType");
            int colorIndex = cursor.getColumnIndex("Color");
            int intensityIndex = cursor.getColumnIndex("Intensity");
            int sourceIndex = cursor.getColumnIndex("Source");
            int extraDataIndex = cursor.getColumnIndex("ExtraData");
            int ext1Index = cursor.getColumnIndex("Ext_1");
            int ext2Index = cursor.getColumnIndex("Ext_2");

            // A do/while is used because each row is read before moveToNext, which relies on
            // hasFirstRow having left the cursor on a row.
            do {
               String patternType = cursor.getString(patternTypeIndex);
               String color = cursor.getString(colorIndex);
               String intensity = cursor.getString(intensityIndex);
               String source = cursor.getString(sourceIndex);
               String extraData = cursor.getString(extraDataIndex);
               String ext1 = cursor.getString(ext1Index);
               String ext2 = cursor.getString(ext2Index);
               // The set GUID comes from the argument rather than from the row's Set_GUID column.
               // The other seven values are passed in column order.
               list.add(new ColorInfo(setGuid, patternType, color, intensity, source, extraData, ext1, ext2));
            } while (cursor.moveToNext());
         }
      } catch (Throwable e) {
         Log.e("ColorInfoDao", "", e);
      } finally {
         IO.closeQuietly(cursor);
      }

      return list;
   }

   public static void insert(SQLiteDatabase database, ColorInfo info) {
      ContentValues values = new ContentValues();
      values.put("Set_GUID", info.getSetGUID());
      values.put("PatternType", info.getPatternType());
      values.put("Color", info.getColor());
      values.put("Intensity", info.getIntensity());
      values.put("Source", info.getSource());
      values.put("ExtraData", info.getExtraData());
      // The SKU item GUID is stored in Ext_1, matching the column getBySetGuid reads back as the
      // sixth string.
      values.put("Ext_1", info.getSkuItemGUID());
      values.put("Ext_2", info.getExt2());

      try {
         long id = database.insert(YMKDatabase.qualifyWithLiveDb(database, "ColorInfo"), (String)null, values);
         // SQLiteDatabase.insert reports an error by returning -1 rather than throwing, so that
         // case is only logged here, with priority 5, and the caller is not told.
         if (id < 0L) {
            Log.println(5, "ColorInfoDao", "db.insert failed. id: " + id);
         }
      } catch (Throwable e) {
         Log.d("ColorInfoDao", "db.insert exception: " + e.getMessage());
         // Unlike getBySetGuid, a thrown failure is logged and rethrown, so callers see insert
         // exceptions.
         throw e;
      }
   }

   public static boolean deleteBySetGuids(SQLiteDatabase database, List setGuids) {
      try {
         // The GUIDs are joined into the IN list by DBUtility.escapeAndJoin rather than bound as
         // arguments. The result is true whenever execSQL does not throw, even if no row matched.
         database.execSQL(DBUtility.prepareSql("DELETE FROM " + YMKDatabase.qualifyWithLiveDb(database, "ColorInfo") + " WHERE Set_GUID IN (" + DBUtility.escapeAndJoin(setGuids) + ")"));
         return true;
      } catch (Throwable e) {
         Log.e("ColorInfoDao", "delete by color set ids", e);
         return false;
      }
   }
}
