/*
 * Turns the outcome of an asynchronous accessory apply into a call on the caller's ApplyCallback.
 * kind 0, 2, 4 and 6 receive an Optional bitmap, log completion and pass the bitmap, or null, to
 * onSuccess. Kinds 1, 3, 5 and any other value receive a Throwable and pass it to onFailure,
 * unless it is a SkipCallbackException, which is only logged as a warning. Every log line uses the
 * applier's logTag field.
 */
package com.renvivel.perfectlib;

import android.graphics.Bitmap;

import com.renvivel.common.utility.Log;
import com.renvivel.perfectlib.internal.SkipCallbackException;
import com.google.common.base.Optional;
import io.reactivex.functions.Consumer;

public final class AccessoryApplyResultHandler implements Consumer {
  public final AccessoryVtoApplierImpl impl;
  public final AccessoryVtoApplier.ApplyCallback callback;
  /**
   * Chooses the branch in accept and must match what the stream emits (an Optional for 0, 2, 4 and
   * 6, a Throwable otherwise), or the cast throws ClassCastException; a value outside 0 to 6 falls
   * into the last failure branch.
   */
  public final int kind;

  public AccessoryApplyResultHandler(
      AccessoryVtoApplierImpl impl, AccessoryVtoApplier.ApplyCallback callback, int kind) {
    this.kind = kind;
    this.impl = impl;
    this.callback = callback;
  }

  @Override
  public final void accept(Object value) {
    switch (kind) {
      case 0: {
        Optional optional = (Optional) value;
        Log.println(3, impl.logTag, "[clearAllEffects] complete");
        // orNull turns an absent Optional into null, so onSuccess can receive a null bitmap.
        callback.onSuccess((Bitmap) optional.orNull());
        return;
      }
      case 1: {
        Throwable throwable = (Throwable) value;
        // A SkipCallbackException is treated as cancellation: the callback gets no call at all, so
        // the caller hears neither success nor failure.
        boolean canceled = throwable instanceof SkipCallbackException;
        if (canceled) {
          Log.w(impl.logTag, "[clearAllEffects] task canceled", throwable);
        } else {
          Log.e(impl.logTag, "[clearAllEffects] failed", throwable);
          callback.onFailure(throwable);
        }
        return;
      }
      case 2: {
        Optional optional = (Optional) value;
        Log.println(3, impl.logTag, "[applyEffectIds] complete");
        callback.onSuccess((Bitmap) optional.orNull());
        return;
      }
      case 3: {
        Throwable throwable = (Throwable) value;
        boolean canceled = throwable instanceof SkipCallbackException;
        if (canceled) {
          Log.w(impl.logTag, "[applyEffectIds] task canceled", throwable);
        } else {
          Log.e(impl.logTag, "[applyEffectIds] failed", throwable);
          callback.onFailure(throwable);
        }
        return;
      }
      case 4: {
        Optional optional = (Optional) value;
        Log.println(3, impl.logTag, "[applySkus] complete");
        callback.onSuccess((Bitmap) optional.orNull());
        return;
      }
      case 5: {
        Throwable throwable = (Throwable) value;
        boolean canceled = throwable instanceof SkipCallbackException;
        if (canceled) {
          Log.w(impl.logTag, "[applySkus] task canceled", throwable);
        } else {
          Log.e(impl.logTag, "[applySkus] failed", throwable);
          callback.onFailure(throwable);
        }
        return;
      }
      // Cases 6 and default log under the same [applySkus] tags as cases 4 and 5, so the log alone
      // does not tell these pairs apart.
      case 6: {
        Optional optional = (Optional) value;
        Log.println(3, impl.logTag, "[applySkus] complete");
        callback.onSuccess((Bitmap) optional.orNull());
        return;
      }
      default: {
        Throwable throwable = (Throwable) value;
        boolean canceled = throwable instanceof SkipCallbackException;
        if (canceled) {
          Log.w(impl.logTag, "[applySkus] task canceled", throwable);
        } else {
          Log.e(impl.logTag, "[applySkus] failed", throwable);
          callback.onFailure(throwable);
        }
      }
    }
  }
}
