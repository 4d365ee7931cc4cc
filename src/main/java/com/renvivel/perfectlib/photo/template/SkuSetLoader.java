/*
 * Loads SkuSet objects for a list of set ids, with type choosing the source. Type 0 hands the ids
 * to SkuSetDao.getSkuSets; any other type queries the SkuSetList table for rows whose SkuSetID is
 * among the ids and turns each row into a SkuSet through a SkuSetDraft, parsing the Metadata
 * column as JSON. Failures in that query are logged and rethrown, and the cursor is closed on
 * every exit.
 */
package com.renvivel.perfectlib.photo.template;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.renvivel.common.io.IO;
import com.renvivel.common.utility.Log;
import com.renvivel.perfectlib.hc.YMKDatabase;
import com.renvivel.perfectlib.hc.database.Contract;
import com.renvivel.perfectlib.hc.database.DBUtility;
import com.renvivel.perfectlib.ph.database.ymk.skuset.SkuSet;
import com.renvivel.perfectlib.ph.database.ymk.skuset.SkuSetDao;
import com.renvivel.perfectlib.ymk.kernelctrl.networktaskmanager.GsonBaseResponse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class SkuSetLoader implements Callable {
  public final List skuSetIds;
  /**
   * Only 0 has its own branch; every other value reads the SkuSetList table.
   */
  public final int type;

  public SkuSetLoader(List skuSetIds, int type) {
    this.type = type;
    this.skuSetIds = skuSetIds;
  }

  @Override
  public final Object call() {
    switch(this.type) {
      case 0:
        List ids = this.skuSetIds;
        SQLiteDatabase readDatabase = YMKDatabase.getReadableDatabase();
        List skuSets = SkuSetDao.getSkuSets(readDatabase, ids);
        return skuSets;
      default:
        List listIds = this.skuSetIds;
        SQLiteDatabase database = YMKDatabase.getReadableDatabase();
        // The ids are written into the selection by DBUtility.escapeAndJoin, so the query below
        // passes no selection arguments.
        String selection = "SkuSetID IN (" + DBUtility.escapeAndJoin(listIds) + ")";
        String[] columns = Contract.SkuSetList.getAllColumns();
        Cursor cursor = null;

        Object result;
        try {
          cursor = database.query("SkuSetList", columns, selection, (String[])null, (String)null, (String)null, (String)null, (String)null);
          // No matching row yields the immutable Collections.emptyList, so callers must not add to
          // the result.
          if(!DBUtility.hasFirstRow(cursor)) {
            result = Collections.emptyList();
            return result;
          }

          ArrayList skuSetList = new ArrayList();
          result = skuSetList;

          do {
            // Column indices are looked up again on each row; they give the same values every
            // pass.
            int idIndex = cursor.getColumnIndex("SkuSetID");
            int typeIndex = cursor.getColumnIndex("Type");
            int vendorIndex = cursor.getColumnIndex("Vendor");
            int customerIdIndex = cursor.getColumnIndex("CustomerId");
            int lastModifiedIndex = cursor.getColumnIndex("LastModified");
            int makeupVersionIndex = cursor.getColumnIndex("MakeupVersion");
            int metadataIndex = cursor.getColumnIndex("Metadata");
            int isDeletedIndex = cursor.getColumnIndex("IsDeleted");
            String skuSetId = cursor.getString(idIndex);
            String skuSetType = cursor.getString(typeIndex);
            String vendor = cursor.getString(vendorIndex);
            String customerId = cursor.getString(customerIdIndex);
            long lastModified = cursor.getLong(lastModifiedIndex);
            String makeupVersion = cursor.getString(makeupVersionIndex);
            String metadataJson = cursor.getString(metadataIndex);
            // Any positive IsDeleted value counts as deleted, for example 1 gives true and 0 gives
            // false.
            boolean isDeleted = cursor.getInt(isDeletedIndex) > 0;
            SkuSet.SkuSetDraft draft = new SkuSet.SkuSetDraft(skuSetId);
            draft.type = skuSetType;
            draft.vendor = vendor;
            draft.customerId = customerId;
            draft.lastModified = lastModified;
            draft.makeupVersion = makeupVersion;
            Class metadataClass = SkuSet.SkuSetMetadata.class;
            // Malformed Metadata JSON makes Gson throw, which aborts the whole load through the
            // catch below rather than skipping the row.
            SkuSet.SkuSetMetadata metadata = (SkuSet.SkuSetMetadata)GsonBaseResponse.gson.fromJson(metadataJson, metadataClass);
            draft.metadata = metadata;
            draft.deleted = isDeleted;
            SkuSet skuSet = new SkuSet(draft);
            skuSetList.add(skuSet);
          } while(cursor.moveToNext());

          return result;
        } catch (Throwable error) {
          Log.e("SkuSetListDao", "[" + "getSkuSets" + "]", error);
          throw error;
        } finally {
          // Closes the cursor on every exit; it is still null if the query itself threw.
          IO.closeQuietly(cursor);
        }
    }
  }
}
