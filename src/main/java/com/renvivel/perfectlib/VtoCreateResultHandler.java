/*
 * Forwards the result of creating a VtoApplier to a CreateCallback: kind 0 passes the emitted
 * applier to onSuccess, and any other kind casts the value to a Throwable for onFailure.
 */
package com.renvivel.perfectlib;

import io.reactivex.functions.Consumer;

public final class VtoCreateResultHandler implements Consumer {
  public final VtoApplier.CreateCallback callback;
  public final int kind;

  public VtoCreateResultHandler(VtoApplier.CreateCallback callback, int kind) {
    this.kind = kind;
    this.callback = callback;
  }

  @Override
  public final void accept(Object value) {
    switch (kind) {
      case 0: {
        callback.onSuccess((VtoApplier) value);
        return;
      }
      default: {
        // No cancellation is filtered here; every error reaches onFailure.
        callback.onFailure((Throwable) value);
      }
    }
  }
}
