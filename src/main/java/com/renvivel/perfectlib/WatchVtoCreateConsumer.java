/*
 * Relays the creation result of a watch VTO applier to its callback. Kind 0 passes the
 * WatchVtoApplierImpl to onSuccess, and any other kind passes the Throwable to onFailure.
 */
package com.renvivel.perfectlib;

import io.reactivex.functions.Consumer;

public final class WatchVtoCreateConsumer implements Consumer {

  public final WatchVtoApplier.CreateCallback callback;
  public final int kind;

  public WatchVtoCreateConsumer(WatchVtoApplier.CreateCallback createCallback, int kind) {
    this.kind = kind;
    this.callback = createCallback;
  }

  @Override
  public final void accept(Object obj) {
    switch (kind) {
      case 0:
        callback.onSuccess((WatchVtoApplierImpl) obj);
        return;
      default:
        callback.onFailure((Throwable) obj);
    }
  }
}
