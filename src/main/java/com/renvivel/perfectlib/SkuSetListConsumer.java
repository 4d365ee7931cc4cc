/*
 * Passes the outcome of getting SKU sets by effect to a SkuHandler callback. Kind 0 logs the list
 * size and calls onSuccess. Any other kind logs the Throwable and calls onFailure.
 */
package com.renvivel.perfectlib;

import com.renvivel.common.utility.Log;
import io.reactivex.functions.Consumer;

import java.util.List;

public final class SkuSetListConsumer implements Consumer {
  public final int kind;
  public final SkuHandler.GetSkuSetListCallback callback;

  public SkuSetListConsumer(SkuHandler.GetSkuSetListCallback getSkuSetListCallback, int kind) {
    this.kind = kind;
    this.callback = getSkuSetListCallback;
  }

  @Override
  public final void accept(Object obj) {
    switch (kind) {
      case 0:
        List list = (List) obj;
        com.renvivel.common.utility.Log.println(3, "SkuHandler", new StringBuilder("[getSkuSetListByEffect] succeed. size=").append(list.size()).toString());
        this.callback.onSuccess(list);
        return;
      default:
        Throwable th = (Throwable) obj;
        Log.e("SkuHandler", "[getSkuSetListByEffect] failed.", th);
        this.callback.onFailure(th);
    }
  }
}
