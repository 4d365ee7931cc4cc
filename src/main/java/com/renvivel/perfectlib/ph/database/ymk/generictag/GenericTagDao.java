/*
 * Converts GenericTag values to and from rows of the GenericTag table through BaseDao, and exposes
 * one shared instance built with the Contract column names. getByTypeAndGroupId queries for rows
 * that match both a type and a tag group id and converts the cursor with toList. fromCursor and
 * toContentValues override BaseDao and must use the same column names: Type, Id, Name, ImgURL and
 * TagGroupId.
 */
package com.renvivel.perfectlib.ph.database.ymk.generictag;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.renvivel.common.io.IO;
import com.renvivel.common.utility.Log;
import com.renvivel.perfectlib.hc.database.Contract;
import com.renvivel.perfectlib.hc.database.ymk.BaseDao;

import java.util.List;
import java.util.Objects;

public final class GenericTagDao extends BaseDao<GenericTag> {
   public static final GenericTagDao instance = new GenericTagDao("GenericTagDao", "GenericTag", Contract.GenericTag.columnNames);

   public GenericTagDao(String daoName, String tableName, String[] columns) {
      super(daoName, tableName, columns);
   }

   public final List<GenericTag> getByTypeAndGroupId(SQLiteDatabase database, String type, String tagGroupId) {
      Objects.requireNonNull(database);
      Objects.requireNonNull(type);
      // The group id is taken as a String because it is passed as a query selection value, paired
      // with the type.
      Objects.requireNonNull(tagGroupId);
      Cursor cursor = null;

      try {
         String[] columns = this.columns;
         Objects.requireNonNull(columns);
         // Column names and values are matched by position, so Type pairs with type and TagGroupId
         // pairs with tagGroupId.
         cursor = BaseDao.queryByColumns(database, this.tableName, columns, new String[]{"Type", "TagGroupId"}, new String[]{type, tagGroupId});
         return toList(cursor);
      } catch (Throwable e) {
         Log.e("GenericTagDao", "[getByTypeAndGroupId] failed", e);
         // The failure is logged and rethrown. The finally block closes the cursor whether the
         // query or toList failed or succeeded.
         throw e;
      } finally {
         IO.closeQuietly(cursor);
      }
   }

   @Override
   public final GenericTag fromCursor(Cursor cursor) {
      // Only Type is read through BaseDao.getColumnString. The other columns look up their index
      // on every call.
      String type = BaseDao.getColumnString(cursor, "Type");
      long id = cursor.getLong(cursor.getColumnIndex("Id"));
      String name = cursor.getString(cursor.getColumnIndex("Name"));
      String imgUrl = cursor.getString(cursor.getColumnIndex("ImgURL"));
      long tagGroupId = cursor.getLong(cursor.getColumnIndex("TagGroupId"));
      GenericTag.GenericTagBuilder builder = new GenericTag.GenericTagBuilder();
      // Cursor.getString returns null for a SQL NULL, so a row with NULL in Type, Name or ImgURL
      // makes this conversion throw NullPointerException.
      Objects.requireNonNull(type);
      builder.type = type;
      builder.id = id;
      Objects.requireNonNull(name);
      builder.name = name;
      Objects.requireNonNull(imgUrl);
      builder.imgUrl = imgUrl;
      builder.tagGroupId = tagGroupId;
      return new GenericTag(builder);
   }

   @Override
   public final ContentValues toContentValues(GenericTag object) {
      GenericTag tag = (GenericTag)object;
      ContentValues values = new ContentValues();
      values.put("Type", tag.type);
      // The tag's own id is written into the Id column, so a stored row keeps the same id that
      // fromCursor later reads back.
      values.put("Id", tag.id);
      values.put("Name", tag.name);
      values.put("ImgURL", tag.imgUrl);
      values.put("TagGroupId", tag.tagGroupId);
      return values;
   }
}
