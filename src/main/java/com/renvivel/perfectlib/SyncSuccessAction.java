package com.renvivel.perfectlib;

import com.renvivel.common.utility.Log;
import io.reactivex.functions.Action;

/**
 * Logs which sync finished and then reports success; the type only picks the log message.
 */
public final class SyncSuccessAction implements Action {
  public final int type;
  public final SkuHandler.SyncServerCallback callback;

  public SyncSuccessAction(SkuHandler.SyncServerCallback callback, int type) {
    this.type = type;
    this.callback = callback;
  }

  @Override
  public final void run() {
    switch (type) {
      case 0:
        Log.println(3, "SkuHandler", "[syncServer] succeed");
        callback.onSuccess();
        break;
      case 1:
        Log.println(3, "SkuHandler", "[syncServerByEffect] end");
        callback.onSuccess();
        break;
      case 2:
        Log.println(3, "SkuHandler", "[syncSkuList] end");
        callback.onSuccess();
        break;
      default:
        Log.println(3, "SkuHandler", "[syncSkuListByEffect] end");
        callback.onSuccess();
        break;
    }
  }
}
