/*
 * Forwards a PhotoMakeup creation result to a CreateCallback. caseId 0 passes the input to
 * onSuccess as a PhotoMakeup, and any other caseId passes it to onFailure as a Throwable, so the
 * input type must match the case.
 */
package com.renvivel.perfectlib;

import io.reactivex.functions.Consumer;

public final class PhotoMakeupCreateConsumer implements Consumer {
   public final int caseId;
   public final PhotoMakeup.CreateCallback callback;

   public PhotoMakeupCreateConsumer(PhotoMakeup.CreateCallback callback, int caseId) {
      this.caseId = caseId;
      this.callback = callback;
   }

   @Override
   public final void accept(Object input) {
      int caseId = this.caseId;
      final PhotoMakeup.CreateCallback callback = this.callback;
      switch (caseId) {
         case 0:
            callback.onSuccess((PhotoMakeup) input);
            break;
         default:
            callback.onFailure((Throwable) input);
      }
   }
}
