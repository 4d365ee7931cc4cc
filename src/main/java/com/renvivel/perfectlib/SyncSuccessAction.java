/*
 * Completion action for the SKU and recommendation sync flows. The type code only picks which
 * stage name is logged, and every code then reports success to the stored callback.
 */
package com.renvivel.perfectlib;

import com.renvivel.common.utility.Log;
import io.reactivex.functions.Action;

public final class SyncSuccessAction implements Action {
  public final int type;
  // A SkuHandler or a RecommendationHandler sync callback; both report success the same way.
  public final Object callback;

  public SyncSuccessAction(Object callback, int type) {
    this.type = type;
    this.callback = callback;
  }

  @Override
  public final void run() {
    switch (type) {
      case 0:
        Log.println(3, "SkuHandler", "[syncServer] succeed");
        succeed();
        break;
      case 1:
        Log.println(3, "SkuHandler", "[syncServerByEffect] end");
        succeed();
        break;
      case 2:
        Log.println(3, "SkuHandler", "[syncSkuList] end");
        succeed();
        break;
      default:
        Log.println(3, "SkuHandler", "[syncSkuListByEffect] end");
        succeed();
        break;
    }
  }

  /**
   * Any callback that is not a RecommendationHandler sync callback is cast to the SkuHandler one,
   * so an object of another type fails with ClassCastException.
   */
  private void succeed() {
    if (callback instanceof RecommendationHandler.SyncServerCallback) {
      ((RecommendationHandler.SyncServerCallback) callback).onSuccess();
    } else {
      ((SkuHandler.SyncServerCallback) callback).onSuccess();
    }
  }
}
