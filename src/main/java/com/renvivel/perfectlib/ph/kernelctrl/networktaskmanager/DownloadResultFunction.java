/*
 * Works as a mode-selected Rx function. Mode 0 handles an error value and yields the bare GUID.
 * Any other mode inserts a result pair into the database in a transaction and yields the GUID
 * wrapped in a Single.
 */
package com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager;

import android.util.Pair;

import com.renvivel.common.utility.Log;
import com.renvivel.perfectlib.hc.YMKDatabase;
import com.renvivel.perfectlib.hc.database.DBUtility;
import io.reactivex.Single;
import io.reactivex.functions.Function;

public final class DownloadResultFunction implements Function {

  public final int mode;
  public final String guid;

  public DownloadResultFunction(String guid, int mode) {
    this.mode = mode;
    this.guid = guid;
  }

  @Override
  public final Object apply(Object o) {
    String guid = this.guid;
    switch (this.mode) {
      case 0:
        {
          // Download failure: log it and fall back to the GUID.
          Throwable e = (Throwable) o;
          Log.e("DownloadMakeupHandle", "download sku failed, GUID=" + guid, e);
          return guid;
        }
      default:
        {
          Pair result = (Pair) o;
          // A null pair skips the insert, but the GUID is still emitted.
          if (result != null) {
            try {
              DBUtility.runRunnableInTransaction(YMKDatabase.getReadableDatabase(), new IdSystemInsertTask(result, 1));
            } catch (Throwable e) {
              Log.e("IdSystemDataHelper", "idc result insert to database failed", e);
              // The insert failure is logged and rethrown, so the chain errors instead of emitting
              // the GUID.
              throw e;
            }
          }
          return Single.just(guid);
        }
    }
  }
}
