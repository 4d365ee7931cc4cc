/*
 * Converts GenericTagGuid values to and from rows of the GenericTagGuid table for BaseDao, and
 * exposes one shared instance configured with the Contract column names. fromCursor reads the
 * cursor's current row and builds the value through its builder. toContentValues writes the same
 * five columns back: Type, SubType, TagId, Is3d and Guid.
 */
package com.renvivel.perfectlib.ph.database.ymk.generictag;

import android.content.ContentValues;
import android.database.Cursor;

import com.renvivel.perfectlib.hc.database.Contract;
import com.renvivel.perfectlib.hc.database.ymk.BaseDao;

import java.util.Objects;

public final class GenericTagGuidDao extends BaseDao<GenericTagGuid> {
   public static final GenericTagGuidDao instance = new GenericTagGuidDao("GenericTagGuidDao", "GenericTagGuid", Contract.GenericTagGuid.columnNames);

   public GenericTagGuidDao(String daoName, String tableName, String[] columns) {
      super(daoName, tableName, columns);
   }

   @Override
   public final GenericTagGuid fromCursor(Cursor cursor) {
      String type = BaseDao.getColumnString(cursor, "Type");
      String subType = cursor.getString(cursor.getColumnIndex("SubType"));
      long tagId = cursor.getLong(cursor.getColumnIndex("TagId"));
      // Is3d is held as an integer. Any nonzero value means true, so 1 gives true and 0 gives
      // false.
      boolean is3d = cursor.getInt(cursor.getColumnIndex("Is3d")) != 0;

      String guid = cursor.getString(cursor.getColumnIndex("Guid"));
      GenericTagGuid.GenericTagGuidBuilder builder = new GenericTagGuid.GenericTagGuidBuilder();
      // A SQL NULL in Type, SubType or Guid comes back from the cursor as null and makes the
      // conversion throw NullPointerException.
      Objects.requireNonNull(type);
      builder.type = type;
      Objects.requireNonNull(subType);
      builder.subType = subType;
      builder.tagId = tagId;
      builder.is3d = is3d;
      Objects.requireNonNull(guid);
      builder.guid = guid;
      return new GenericTagGuid(builder);
   }

   @Override
   public final ContentValues toContentValues(GenericTagGuid object) {
      GenericTagGuid tagGuid = (GenericTagGuid)object;
      ContentValues values = new ContentValues();
      values.put("Type", tagGuid.type);
      values.put("SubType", tagGuid.subType);
      values.put("TagId", tagGuid.tagId);
      // The flag is written as 1 or 0, which fromCursor turns back into the same boolean.
      values.put("Is3d", Integer.valueOf(tagGuid.is3d ? 1 : 0));
      values.put("Guid", tagGuid.guid);
      return values;
   }
}
