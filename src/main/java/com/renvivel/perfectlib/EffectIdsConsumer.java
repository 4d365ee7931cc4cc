/*
 * Serves as both the success and the error consumer for an effect-id lookup. The type code decides
 * how the emitted value is read. The owning applier supplies only the log tag.
 */
package com.renvivel.perfectlib;

import com.renvivel.common.utility.Log;
import com.renvivel.perfectlib.internal.SkipCallbackException;
import io.reactivex.functions.Consumer;

import java.util.List;

public final class EffectIdsConsumer implements Consumer {
  public final int type;
  public final AccessoryVtoApplierImpl impl;
  public final AccessoryVtoApplierImpl.EffectIdCallback callback;

  public EffectIdsConsumer(AccessoryVtoApplierImpl impl, AccessoryVtoApplierImpl.EffectIdCallback callback, int type) {
    this.type = type;
    this.impl = impl;
    this.callback = callback;
  }

  @SuppressWarnings("unchecked")
  @Override
  public final void accept(Object origin) {
    // Only 0 selects the success path, which casts the value to the list of effect ids. Every
    // other value, not just 1, handles it as a Throwable.
    switch (type) {
      case 0:
        java.util.List effectIds = (List<String>) origin;
        Log.println(3, impl.logTag, "[getEffectIds] complete");
        callback.onSuccess(effectIds);
        break;
    default:
      Throwable throwable = (Throwable) origin;
      // A SkipCallbackException is only logged as a cancellation, so a canceled task never reaches
      // the callback.
      if (throwable instanceof SkipCallbackException) {
        Log.w(impl.logTag, "[getEffectIds] task canceled", throwable);
      } else {
        Log.e(impl.logTag, "[getEffectIds] failed", throwable);
        callback.onFailure(throwable);
      }
      break;
    }
  }
}
