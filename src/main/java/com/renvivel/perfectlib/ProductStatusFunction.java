/*
 * Implements one RxJava Function with three behaviours chosen by mode, sharing two concurrent maps
 * supplied by the caller: one from sku GUID to name, and one that collects a status per name. Mode
 * 0 classifies one Sku2 and records its status under its name. Mode 1 emits both maps as a Pair.
 * Any other mode treats its input as a Throwable, logs it and still emits the same Pair, so a
 * failed download yields whatever statuses were gathered before the failure.
 */
package com.renvivel.perfectlib;

import android.util.Pair;

import com.renvivel.common.utility.Log;
import com.renvivel.perfectlib.hc.YMKDatabase;
import com.renvivel.perfectlib.ph.database.ymk.sku.Sku;
import com.renvivel.perfectlib.ph.database.ymk.sku.Sku2;
import com.renvivel.perfectlib.ph.database.ymk.sku.SkuDao;
import com.google.common.base.Optional;
import io.reactivex.functions.Function;

import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

public final class ProductStatusFunction implements Function {
   public final ConcurrentHashMap guidToName;
   public final ConcurrentHashMap statusMap;
   public final int mode;

   public ProductStatusFunction(ConcurrentHashMap guidToName, ConcurrentHashMap statusMap, int mode) {
      this.mode = mode;
      this.guidToName = guidToName;
      this.statusMap = statusMap;
   }

   @Override
   public final Object apply(Object input) {
      switch(this.mode) {
      case 0: {
         Sku2 sku = (Sku2) input;
         String skuGuid = sku.skuGUID;
         String name = (String) this.guidToName.get(skuGuid);
         // A GUID missing from guidToName throws NullPointerException here, before anything is
         // stored.
         Objects.requireNonNull(name);
         // The switch below works on the enum's ordinal position, so reordering the Status2
         // constants would change which codes map to NOT_FOUND and NOT_SUPPORTED.
         int statusIndex = Sku2.Status2.fromValue(sku.statusCode).ordinal();
         ConcurrentHashMap statusMap = this.statusMap;
         MakeupItemStatus status;
         switch(statusIndex) {
         case 2:
            status = MakeupItemStatus.NOT_FOUND;
            break;
         case 3:
            status = MakeupItemStatus.NOT_SUPPORTED;
            break;
         default: {
            Optional storedSku = SkuDao.findSku(YMKDatabase.getReadableDatabase(), sku.skuGUID, false);
            // The SKU is UPDATED when the database copy is at least as new. For example, stored
            // 200 against incoming 150 gives UPDATED, while stored 100 or no stored row gives
            // OUTDATED.
            status = storedSku.isPresent() && ((Sku) storedSku.get()).lastModified >= sku.lastModified
                  ? MakeupItemStatus.UPDATED : MakeupItemStatus.OUTDATED;
            break;
         }
         }

         // A later call with the same name overwrites the earlier status.
         statusMap.put(name, status);
         return name;
      }
      case 1:
         return Pair.create(this.guidToName, this.statusMap);
      default:
         Log.e("SkuHandler", "[downloadProductsByProtocol] failed.", (Throwable) input);
         return Pair.create(this.guidToName, this.statusMap);
      }
   }
}
