/*
 * Reads SKU rows from the SkuOnly SQLite table and turns each one into a Sku through Sku.Builder.
 * findBySkuGuid narrows query to at most one row that matches the GUID and is not marked deleted.
 * It returns that row as an Optional. Both methods check Threads.assertWorkerThread before
 * touching the database.
 */
package com.renvivel.perfectlib.ph.database.ymk.sku;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.renvivel.common.concurrent.Threads;
import com.renvivel.common.io.IO;
import com.renvivel.common.utility.Log;
import com.renvivel.common.utility.MoreCollections;
import com.renvivel.perfectlib.hc.database.Contract;
import com.renvivel.perfectlib.hc.database.DBUtility;
import com.google.common.base.Optional;
import com.google.common.collect.ImmutableList;

import java.util.Collections;
import java.util.List;

public abstract class SkuDao2 {

  public static Optional<Sku> findBySkuGuid(SQLiteDatabase database, String skuGuid) {
    Threads.assertWorkerThread();
    // The limit "1" and the isDeleted value "0" mean only a single live row is considered, and
    // soft-deleted rows are skipped.
    final List<Sku> skus = query(database, "skuGuid=? AND isDeleted=?", "1", new String[]{skuGuid, "0"});
    return MoreCollections.isNullOrEmpty(skus) ? Optional.absent() : Optional.of(skus.get(0));
  }

  // Reads every matching row of the SkuOnly table into a Sku.
  public static List<Sku> query(SQLiteDatabase database, String selection, String limit, String[] selectionArgs) {
    Threads.assertWorkerThread();
    Cursor cursor = null;
    try {
      cursor = database.query("SkuOnly", Contract.SkuOnly.columnNames, selection, selectionArgs, null, null, null, limit);
      // A cursor with no first row gives an empty list, so findBySkuGuid returns absent.
      if (!DBUtility.hasFirstRow(cursor)) {
        return Collections.emptyList();
      }

      final ImmutableList.Builder<Sku> skus = ImmutableList.builder();
      // A do-while is used because the cursor already sits on the first row after the hasFirstRow
      // check.
      do {
        final Sku.Builder skuBuilder = Sku.newBuilder();
        skuBuilder.skuId = cursor.getLong(cursor.getColumnIndex("skuId"));
        skuBuilder.skuGuid = cursor.getString(cursor.getColumnIndex("skuGuid"));
        skuBuilder.name = cursor.getString(cursor.getColumnIndex("name"));
        skuBuilder.longName = cursor.getString(cursor.getColumnIndex("longName"));
        final int isDefault = cursor.getInt(cursor.getColumnIndex("isDefault"));
        // The flag is normalized so only a stored 1 yields 1. For example, a stored 2 becomes 0.
        skuBuilder.isDefault = isDefault == 1 ? 1 : 0;
        skuBuilder.vendor = cursor.getString(cursor.getColumnIndex("vendor"));
        skuBuilder.startDate = cursor.getLong(cursor.getColumnIndex("startDate"));
        skuBuilder.endDate = cursor.getLong(cursor.getColumnIndex("endDate"));
        skuBuilder.featureType = cursor.getString(cursor.getColumnIndex("featureType"));
        skuBuilder.featureSubtype = cursor.getString(cursor.getColumnIndex("featureSubtype"));
        skuBuilder.lastModified = cursor.getLong(cursor.getColumnIndex("lastModified"));
        skuBuilder.info = cursor.getString(cursor.getColumnIndex("info"));
        skuBuilder.customerId = cursor.getLong(cursor.getColumnIndex("customerId"));
        skuBuilder.isDeleted = cursor.getInt(cursor.getColumnIndex("isDeleted")) == 1 ? 1 : 0;
        skuBuilder.extraInfo = cursor.getString(cursor.getColumnIndex("extraInfo"));
        skuBuilder.hidden = cursor.getString(cursor.getColumnIndex("hidden"));
        skus.add(new Sku(skuBuilder));
      } while (cursor.moveToNext());
      return skus.build();
    } catch (Throwable e) {
      Log.e("SkuOnlyDao", "[get] error", e);
      throw e;
    } finally {
      // Runs on every path, including the early empty return. The cursor may still be null if the
      // query itself threw.
      IO.closeQuietly(cursor);
    }
  }

}
