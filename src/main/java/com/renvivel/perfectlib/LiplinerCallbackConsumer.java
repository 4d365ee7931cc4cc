/*
 * Forwards the result of enabling the lip liner on top to a PhotoMakeup callback, logging each
 * outcome. Kind 0 receives the Bitmap and calls onLiplinerChanged. Any other kind treats the value
 * as a Throwable and calls onFailure, so one instance of each kind serves as the success and error
 * handler of a subscription.
 */
package com.renvivel.perfectlib;

import android.graphics.Bitmap;

import com.renvivel.common.utility.Log;
import io.reactivex.functions.Consumer;

public final class LiplinerCallbackConsumer implements Consumer {
  public final int kind;
  public final PhotoMakeup.OnLiplinerChangedCallback callback;

  public LiplinerCallbackConsumer(PhotoMakeup.OnLiplinerChangedCallback callback, int kind) {
    this.kind = kind;
    this.callback = callback;
  }

  @Override
  public final void accept(Object r) {
    switch (kind) {
      case 0:
        Bitmap bitmap = (Bitmap) r;
        Log.println(3, "PhotoMakeup", "[enableLiplinerOnTop] complete");
        callback.onLiplinerChanged(bitmap);
        return;
      default:
        Throwable throwable = (Throwable) r;
        Log.e("PhotoMakeup", "[enableLiplinerOnTop] failed",   throwable);
        callback.onFailure(throwable);
    }
  }
}
