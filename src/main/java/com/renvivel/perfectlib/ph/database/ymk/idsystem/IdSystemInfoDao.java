/*
 * Keeps TemplateEntry records in the IdSystemInfo table, keyed by Id. Each entry's referenced ids
 * are held in one text column that TemplatePaths.parseStringList turns back into a list. getById
 * and exists look up a single id, and getIdsByReferencedId finds the entries whose ReferencedIds
 * text contains a given id. insertOrMerge first calls getById, then replaces the row with the
 * merged entry. Reads use the plain table name, while writes qualify it with
 * YMKDatabase.qualifyWithLiveDb.
 */
package com.renvivel.perfectlib.ph.database.ymk.idsystem;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.renvivel.common.io.IO;
import com.renvivel.common.utility.Log;
import com.renvivel.perfectlib.hc.YMKDatabase;
import com.renvivel.perfectlib.hc.database.Contract;
import com.renvivel.perfectlib.hc.database.DBUtility;
import com.renvivel.perfectlib.makeupcam.template.TemplatePaths;
import com.renvivel.perfectlib.photo.template.TemplateEntry;
import com.google.common.base.Optional;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public abstract class IdSystemInfoDao {
   /**
    * The cursor must already be on a row that has the Id, ReferencedIds, Size and LastModified
    * columns. The method reads only that row and does not move the cursor.
    */
   public static TemplateEntry fromCursor(Cursor cursor) {
      String id = cursor.getString(cursor.getColumnIndex("Id"));
      String referencedIds = cursor.getString(cursor.getColumnIndex("ReferencedIds"));
      long size = cursor.getLong(cursor.getColumnIndex("Size"));
      long lastModified = cursor.getLong(cursor.getColumnIndex("LastModified"));
      return new TemplateEntry(id, TemplatePaths.parseStringList(referencedIds), size, lastModified);
   }

   public static Optional<TemplateEntry> getById(SQLiteDatabase database, String id) {
      Cursor cursor = null;

      try {
         cursor = database.query("IdSystemInfo", Contract.IdSystemInfo.getAllColumns(), "Id=?", new String[]{id}, (String)null, (String)null, (String)null);
         // If no row matches, the result is absent. If several rows share the id, only the first
         // one the cursor reaches is returned.
         if (!DBUtility.hasFirstRow(cursor)) {
            return Optional.absent();
         }

         return Optional.of(fromCursor(cursor));
      } catch (Throwable e) {
         Log.e("IdSystemInfoDao", "getByID id: " + id, e);
         throw e;
      } finally {
         IO.closeQuietly(cursor);
      }
   }

   // Merges the referenced ids and keeps the newer modification time of an existing row before replacing it.
   public static void insertOrMerge(SQLiteDatabase database, TemplateEntry entry) {
      // The existing row is read through YMKDatabase.getReadableDatabase(), not through the
      // database argument.
      Optional<TemplateEntry> existing = getById(YMKDatabase.getReadableDatabase(), entry.id);
      if (existing.isPresent()) {
         // The referenced ids are merged as a set union. For example, {a, b} merged with {b, c}
         // gives {a, b, c}, with each id kept once and no order preserved.
         Set referencedIds = new HashSet(existing.get().referencedIds);
         referencedIds.addAll(entry.referencedIds);
         // The newer time wins. For example, an existing 200 and an incoming 150 give 200.
         long lastModified = Math.max(existing.get().lastModified, entry.lastModified);
         // The merged entry is built with the three-argument constructor, which takes no size
         // value.
         entry = new TemplateEntry(entry.id, referencedIds, lastModified);
      }

      ContentValues values = entry.toContentValues();

      try {
         // SQLiteDatabase.replace inserts the row, or replaces the row it conflicts with on a
         // uniqueness constraint. It returns -1 on error instead of throwing.
         long id = database.replace(YMKDatabase.qualifyWithLiveDb(database, "IdSystemInfo"), (String)null, values);
         if (id < 0L) {
            Log.println(5, "IdSystemInfoDao", "db.insert failed. id: " + id);
         }
      } catch (Throwable e) {
         Log.d("IdSystemInfoDao", "db.insert exception: " + e.getMessage());
         throw e;
      }
   }

   public static void update(SQLiteDatabase database, TemplateEntry entry) {
      ContentValues values = entry.toContentValues();

      try {
         long count = database.update(YMKDatabase.qualifyWithLiveDb(database, "IdSystemInfo"), values, "Id=?", new String[]{entry.id});
         // If no row has the id, update affects 0 rows, and that case is not logged here.
         if (count < 0L) {
            Log.println(5, "IdSystemInfoDao", "db.update failed. id: " + count);
         }
      } catch (Throwable e) {
         Log.e("IdSystemInfoDao", "db.update exception: ", e);
         throw e;
      }
   }

   public static Collection<String> getIdsByReferencedId(SQLiteDatabase database, String referencedId) {
      // A null database returns an empty list without querying. The other methods have no such
      // check.
      if (database == null) {
         return Collections.emptyList();
      }

      Cursor cursor = null;

      try {
         // This is a substring match on the stored text. For example, "ab" also matches a row
         // whose ReferencedIds contains "abc", and % or _ inside referencedId act as LIKE
         // wildcards.
         cursor = database.query("IdSystemInfo", new String[]{"Id"}, "ReferencedIds LIKE ?", new String[]{"%" + referencedId + "%"}, (String)null, (String)null, (String)null, (String)null);
         if (!DBUtility.hasFirstRow(cursor)) {
            return Collections.emptyList();
         }

         // Collecting into a HashSet returns each id once, in no particular order.
         HashSet<String> ids = new HashSet<>();
         do {
            ids.add(cursor.getString(cursor.getColumnIndex("Id")));
         } while (cursor.moveToNext());

         return ids;
      } catch (Throwable e) {
         Log.e("IdSystemInfoDao", "getByContainedReferencedId referencedId=" + referencedId, e);
         throw e;
      } finally {
         IO.closeQuietly(cursor);
      }
   }

   public static boolean exists(SQLiteDatabase database, String id) {
      Cursor cursor = null;

      try {
         cursor = database.query("IdSystemInfo", new String[]{"Id"}, "Id=?", new String[]{id}, (String)null, (String)null, (String)null, (String)null);
         // Returns true when at least one row has the id. Only the Id column is fetched for this
         // check.
         return DBUtility.hasFirstRow(cursor);
      } catch (Throwable e) {
         Log.e("IdSystemInfoDao", "exists", e);
         throw e;
      } finally {
         IO.closeQuietly(cursor);
      }
   }
}
