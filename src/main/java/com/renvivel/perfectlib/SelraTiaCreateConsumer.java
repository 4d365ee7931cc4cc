package com.renvivel.perfectlib;

import io.reactivex.functions.Consumer;

/**
 * caseId 0 forwards the created SelraTia to onSuccess; any other value treats the input as a
 * Throwable for onFailure.
 */
public final class SelraTiaCreateConsumer implements Consumer {
   public final int caseId;
   public final SelraTia.CreateCallback callback;

   public SelraTiaCreateConsumer(SelraTia.CreateCallback callback, int caseId) {
      this.caseId = caseId;
      this.callback = callback;
   }

   @Override
   public final void accept(Object input) {
      int caseId = this.caseId;
      final SelraTia.CreateCallback callback = this.callback;
      switch (caseId) {
         case 0:
            callback.onSuccess((SelraTia) input);
            break;
         default:
            callback.onFailure((Throwable) input);
      }
   }
}
