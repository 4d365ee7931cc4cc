/*
 * Delivers an inventory request's result to a GetInventoryCallback after logging it. caseId 0
 * treats the input as the result list for onSuccess, and any other value treats it as a Throwable
 * that is logged as an error and passed to onFailure.
 */
package com.renvivel.perfectlib;

import com.renvivel.common.utility.Log;
import io.reactivex.functions.Consumer;

import java.util.List;

public final class SkinCareInventoryConsumer implements Consumer {
   public final int caseId;
   public final SkinCareProduct.GetInventoryCallback callback;

   public SkinCareInventoryConsumer(SkinCareProduct.GetInventoryCallback callback, int caseId) {
      this.caseId = caseId;
      this.callback = callback;
   }

   @Override
   public final void accept(Object input) {
      switch(this.caseId) {
      case 0:
         List result = (List)input;
         Log.println(3, "SkinCareProduct", "[getInventory] success");
         this.callback.onSuccess(result);
         break;
      default:
         Throwable throwable = (Throwable)input;
         Log.e("SkinCareProduct", "[getInventory] failed", throwable);
         this.callback.onFailure(throwable);
      }

   }
}
