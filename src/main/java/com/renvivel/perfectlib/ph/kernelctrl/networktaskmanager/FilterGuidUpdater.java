/*
 * Saves each handle of a downloaded batch to the database, treating the requested look apart.
 * Handles for other looks are always saved. The requested look is saved only when the batch uses
 * cache. In that case, if hasLookGuid2 is set, its JSON is also written to ExtStr2 and its filter
 * GUID to ExtStr3 of the LookInfo row with the same GUID.
 */
package com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.util.Pair;

import com.renvivel.common.utility.Log;
import com.renvivel.perfectlib.hc.YMKDatabase;
import com.renvivel.perfectlib.ph.database.ymk.look.LookInfoDao;
import com.renvivel.perfectlib.ph.database.ymk.makeup.MakeupLookMetadata;

import java.util.List;

public final class FilterGuidUpdater implements Runnable {
  public final MakeupDownloadBatchFunction source;
  public final Pair pairs;

  public FilterGuidUpdater(MakeupDownloadBatchFunction source, Pair pairs) {
    this.source = source;
    this.pairs = pairs;
  }

  @Override
  public final void run() {
    MakeupDownloadBatchFunction source = this.source;
    for (DownloadMakeupHandle handle : (List<DownloadMakeupHandle>) pairs.first) {
      MakeupLookMetadata lookMetadata = handle.lookMetadata;
      String guid = lookMetadata.getGuid();
      SkuPrefetchMakeupHandle params = source.params;
      // getGuid must not return null here, since equals is called on its result.
      if (guid.equals(params.lookGuid)) {
        if (params.useCache) {
          handle.saveToDatabase();
          if (params.hasLookGuid2) {
            LookInfoDao.updateExtStr2(YMKDatabase.getWritableDatabase(), lookMetadata.getGuid(), lookMetadata.json.toString());
            SQLiteDatabase writableDatabase = YMKDatabase.getWritableDatabase();
            String lookGuid = lookMetadata.getGuid();
            String filterGuid = lookMetadata.filterGuid;
            try {
              ContentValues values = new ContentValues();
              values.put("ExtStr3", filterGuid);
              String[] whereArgs = {lookGuid};
              // Only rows whose GUID column equals the look GUID are changed, in the table name
              // returned by qualifyWithLiveDb.
              writableDatabase.update(YMKDatabase.qualifyWithLiveDb(writableDatabase, "LookInfo"), values, "GUID = ?", whereArgs);
            } catch (Throwable e) {
              Log.e("LookInfoDao", "updateFilterGuid failed", e);
              // Logged and rethrown, so a failed update stops the loop and leaves later handles
              // unsaved.
              throw e;
            }
          }
        }
      } else {
        handle.saveToDatabase();
      }
    }
  }
}
