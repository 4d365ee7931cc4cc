/*
 * Logs an error and reports it to the given update-check callback. Mode 0 logs the sku-set GUID
 * message and any other mode logs the plain GUID message; otherwise the two modes behave the same.
 */
package com.renvivel.perfectlib;

import com.renvivel.common.utility.Log;
import io.reactivex.functions.Consumer;

public final class UpdateCheckErrorConsumer implements Consumer {
   public final SkuHandler.CheckNeedToUpdateWithGuidsCallback callback;
   public final int mode;

   public UpdateCheckErrorConsumer(SkuHandler.CheckNeedToUpdateWithGuidsCallback callback, int mode) {
      this.mode = mode;
      this.callback = callback;
   }

   @Override
   public final void accept(Object input) {
      int mode = this.mode;
      // The input must be a Throwable, or this cast fails.
      Throwable error = (Throwable) input;
      SkuHandler.CheckNeedToUpdateWithGuidsCallback callback;
      switch(mode) {
      case 0:
         Log.e("SkuHandler", "[checkNeedToUpdateWithSkuSetGuids] failed", error);
         callback = this.callback;
         callback.onFailure(error);
         break;
      default:
         Log.e("SkuHandler", "[checkNeedToUpdateWithGuids] failed", error);
         callback = this.callback;
         callback.onFailure(error);
      }

   }
}
