/*
 * Writes a SKU-set response to the cache table, or logs a failure, and in both cases passes on the
 * response's payload. Kind 0 ignores its argument and stores the entry captured at construction as
 * JSON in the DOWNLOADED state. Any other kind receives a Throwable.
 */
package com.renvivel.perfectlib;

import com.renvivel.common.gson.GsonHelper;
import com.renvivel.common.utility.Log;
import com.renvivel.perfectlib.ph.database.ymk.cachestrategy.CacheStrategyDao;
import com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager.response.SkuResponse;
import io.reactivex.functions.Function;

public final class SkuSetCacheFunction implements Function {
  public final int kind;
  public final SkuResponse.SkuEntry response;

  public SkuSetCacheFunction(SkuResponse.SkuEntry skuSetInfo, int kind) {
    this.kind = kind;
    this.response = skuSetInfo;
  }

  @Override
  public final Object apply(Object o) {
    switch (kind) {
      case 0:
        SkuResponse.SkuEntry skuSet = (SkuResponse.SkuEntry) o;
        CacheStrategyDao.addOrUpdate(new CacheStrategyDao.CacheStrategyRow(this.response.guid, CacheStrategyDao.CacheType.SKU_SET, GsonHelper.plainGson.toJson(this.response), CacheStrategyDao.CacheStrategyState.DOWNLOADED));
        // The payload comes from the captured entry, not from the argument.
        return this.response.payload;
      default:
        Throwable th = (Throwable) o;
        Log.e("SkuCacheStrategyHelper", "[queryForCacheFirstThenUpdate] insertSkuSetIfNeed failed", th);
        // Returning the payload after a failure lets the stream go on with the data even though
        // the cache insert failed.
        return this.response.payload;
    }
  }
}
