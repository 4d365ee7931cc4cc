/*
 * Converts GenericTagGroup values to and from rows of the GenericTagGroup table for BaseDao, and
 * exposes one shared instance configured with the Contract column names. fromCursor reads the
 * current row through the builder. toContentValues writes the same four columns, Type, Id, Name
 * and IsFreeTag, so a value that is written and then read back matches the original.
 */
package com.renvivel.perfectlib.ph.database.ymk.generictag;

import android.content.ContentValues;
import android.database.Cursor;

import com.renvivel.perfectlib.hc.database.Contract;
import com.renvivel.perfectlib.hc.database.ymk.BaseDao;

import java.util.Objects;

public final class GenericTagGroupDao extends BaseDao<GenericTagGroup> {
   public static final GenericTagGroupDao instance = new GenericTagGroupDao("GenericTagGroupDao", "GenericTagGroup", Contract.GenericTagGroup.columnNames);

   public GenericTagGroupDao(String daoName, String tableName, String[] columns) {
      super(daoName, tableName, columns);
   }

   @Override
   public final GenericTagGroup fromCursor(Cursor cursor) {
      String type = BaseDao.getColumnString(cursor, "Type");
      long id = cursor.getLong(cursor.getColumnIndex("Id"));
      String name = cursor.getString(cursor.getColumnIndex("Name"));
      // The flag is stored as an integer. Any nonzero value reads as true, so 2 gives true and 0
      // gives false.
      boolean isFreeTag = cursor.getInt(cursor.getColumnIndex("IsFreeTag")) != 0;

      GenericTagGroup.GenericTagGroupBuilder builder = new GenericTagGroup.GenericTagGroupBuilder();
      Objects.requireNonNull(type);
      builder.type = type;
      builder.id = id;
      Objects.requireNonNull(name);
      builder.name = name;
      builder.isFreeTag = isFreeTag;
      return new GenericTagGroup(builder);
   }

   @Override
   public final ContentValues toContentValues(GenericTagGroup object) {
      GenericTagGroup group = (GenericTagGroup)object;
      ContentValues values = new ContentValues();
      values.put("Type", group.type);
      values.put("Id", group.id);
      values.put("Name", group.name);
      // Writing only 1 or 0 keeps the stored flag within the values that fromCursor reads back as
      // the same boolean.
      values.put("IsFreeTag", Integer.valueOf(group.isFreeTag ? 1 : 0));
      return values;
   }
}
