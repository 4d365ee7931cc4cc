/*
 * Routes the outcome of an asynchronous makeup step to a VtoApplier.ApplyCallback, with one class
 * serving many call sites: the kind fixed at construction decides how the accepted value is cast,
 * which tag and message are logged, and which callback method runs. Kinds 0 to 14 log under
 * "MakeupCamInternal" and report success with a null argument. Kinds 15 and above log under
 * "PhotoMakeupInternal" and pass the rendered Bitmap on. Failure kinds call onFailure, except that
 * the cancellation-aware kinds swallow SkipCallbackException with only a warning.
 */
package com.renvivel.perfectlib;

import android.graphics.Bitmap;

import com.renvivel.common.utility.Log;
import com.renvivel.perfectlib.internal.SkipCallbackException;
import com.renvivel.perfectlib.makeupcam.camera.ApplyEffectCtrl;
import io.reactivex.functions.Consumer;

public final class ApplyResultConsumer implements Consumer {
  /**
   * Selects the case in accept; 0 to 27 each have their own case, and any other value, negative or
   * above 27, falls to the default branch, which treats the value as a Bitmap.
   */
  public final int kind;
  /**
   * Receives exactly one onSuccess or onFailure per accept call, except for a swallowed
   * cancellation, where it receives neither.
   */
  public final VtoApplier.ApplyCallback callback;
  public ApplyResultConsumer(final VtoApplier.ApplyCallback callback, int kind) {
    this.kind = kind;
    this.callback = callback;
  }

  @Override
  public final void accept(Object object) {
    VtoApplier.ApplyCallback callback = this.callback;
    switch (this.kind) {
      case 0: {
        // The cast means a value that is not a Configuration throws ClassCastException before the
        // callback runs; the configuration itself is not handed on, since onSuccess gets null.
        ApplyEffectCtrl.Configuration configuration = (ApplyEffectCtrl.Configuration) object;
        Log.log(3, "MakeupCamInternal", "[clearAllEffects] success");
        callback.onSuccess(null);
        return;
      }
      case 1: {
        Throwable throwable = (Throwable) object;
        Log.e("MakeupCamInternal", "[clearAllEffects] failed", throwable);
        callback.onFailure(throwable);
        return;
      }
      case 2: {
        ApplyEffectCtrl.Configuration configuration = (ApplyEffectCtrl.Configuration) object;
        Log.log(3, "MakeupCamInternal", "[applySkus] succeed.");
        callback.onSuccess(null);
        return;
      }
      case 3: {
        Throwable throwable = (Throwable) object;
        // A SkipCallbackException marks a canceled task: it is logged as a warning and the
        // callback is not called, so the caller hears neither success nor failure for that
        // request.
        if (throwable instanceof SkipCallbackException) {
          Log.warn("MakeupCamInternal", "[applySkus] task canceled.", throwable);
        } else {
          Log.e("MakeupCamInternal", "[applySkus] failed.", throwable);
          callback.onFailure(throwable);
        }
        return;
      }
      case 4: {
        Throwable throwable = (Throwable) object;
        if (throwable instanceof SkipCallbackException) {
          Log.warn("MakeupCamInternal", "[applyEffectIds] task canceled.", throwable);
        } else {
          Log.e("MakeupCamInternal", "[applyEffectIds] failed", throwable);
          callback.onFailure(throwable);
        }
        return;
      }
      case 5: {
        ApplyEffectCtrl.Configuration configuration = (ApplyEffectCtrl.Configuration) object;
        Log.log(3, "MakeupCamInternal", "[setIntensities] complete");
        callback.onSuccess(null);
        return;
      }
      case 6: {
        Throwable throwable = (Throwable) object;
        if (throwable instanceof SkipCallbackException) {
          Log.warn("MakeupCamInternal", "[setIntensities] task canceled.", throwable);
        } else {
          Log.e("MakeupCamInternal", "[setIntensities] failed", throwable);
          callback.onFailure(throwable);
        }
        return;
      }
      case 7: {
        // Unlike the other success kinds there is no cast here, so any value, including null,
        // reaches onSuccess(null).
        Log.log(3, "MakeupCamInternal", "[clearEffects] success");
        callback.onSuccess(null);
        return;
      }
      case 8: {
        Throwable throwable = (Throwable) object;
        Log.e("MakeupCamInternal", "[clearEffects] failed", throwable);
        callback.onFailure(throwable);
        return;
      }
      case 9: {
        Throwable throwable = (Throwable) object;
        if (throwable instanceof SkipCallbackException) {
          Log.warn("MakeupCamInternal", "[setReshapeIntensities] task canceled.", throwable);
        } else {
          Log.e("MakeupCamInternal", "[setReshapeIntensities] failed", throwable);
          callback.onFailure(throwable);
        }
        return;
      }
      case 10: {
        ApplyEffectCtrl.Configuration configuration = (ApplyEffectCtrl.Configuration) object;
        Log.log(3, "MakeupCamInternal", "[clearAllMakeupEffects] success");
        callback.onSuccess(null);
        return;
      }
      case 11: {
        Throwable throwable = (Throwable) object;
        Log.e("MakeupCamInternal", "[clearAllMakeupEffects] failed", throwable);
        callback.onFailure(throwable);
        return;
      }
      case 12: {
        ApplyEffectCtrl.Configuration configuration = (ApplyEffectCtrl.Configuration) object;
        Log.log(3, "MakeupCamInternal", "[downloadAndApplySkusInternal] Sku applied.");
        callback.onSuccess(null);
        return;
      }
      case 13: {
        ApplyEffectCtrl.Configuration configuration = (ApplyEffectCtrl.Configuration) object;
        // Same log message and null result as kind 0.
        Log.log(3, "MakeupCamInternal", "[clearAllEffects] success");
        callback.onSuccess(null);
        return;
      }
      case 14: {
        Throwable throwable = (Throwable) object;
        Log.e("MakeupCamInternal", "[clearAllEffects] failed", throwable);
        callback.onFailure(throwable);
        return;
      }
      case 15: {
        // Photo kinds cast to Bitmap, so onSuccess gets the image; a value of any other type
        // throws ClassCastException first.
        Bitmap bitmap = (Bitmap) object;
        Log.log(3, "PhotoMakeupInternal", "[clearAllEffects] success");
        callback.onSuccess(bitmap);
        return;
      }
      case 16: {
        Throwable throwable = (Throwable) object;
        Log.e("PhotoMakeupInternal", "[clearAllEffects] failed", throwable);
        callback.onFailure(throwable);
        return;
      }
      case 17: {
        Bitmap bitmap = (Bitmap) object;
        Log.log(3, "PhotoMakeupInternal", "[clearEffects] success");
        callback.onSuccess(bitmap);
        return;
      }
      case 18: {
        Throwable throwable = (Throwable) object;
        Log.e("PhotoMakeupInternal", "[clearEffects] failed", throwable);
        callback.onFailure(throwable);
        return;
      }
      case 19: {
        Throwable throwable = (Throwable) object;
        // As with the camera kinds, a cancellation is only logged and produces no callback.
        if (throwable instanceof SkipCallbackException) {
          Log.warn("PhotoMakeupInternal", "[setReshapeIntensities] task canceled.", throwable);
        } else {
          Log.e("PhotoMakeupInternal", "[setReshapeIntensities] failed", throwable);
          callback.onFailure(throwable);
        }
        return;
      }
      case 20: {
        Bitmap bitmap = (Bitmap) object;
        Log.log(3, "PhotoMakeupInternal", "[clearAllMakeupEffects] success");
        callback.onSuccess(bitmap);
        return;
      }
      case 21: {
        Throwable throwable = (Throwable) object;
        Log.e("PhotoMakeupInternal", "[clearAllMakeupEffects] failed", throwable);
        callback.onFailure(throwable);
        return;
      }
      case 22: {
        Bitmap bitmap = (Bitmap) object;
        Log.log(3, "PhotoMakeupInternal", "[setIntensities] complete");
        callback.onSuccess(bitmap);
        return;
      }
      case 23: {
        Throwable throwable = (Throwable) object;
        if (throwable instanceof SkipCallbackException) {
          Log.warn("PhotoMakeupInternal", "[setIntensities] task canceled.", throwable);
        } else {
          Log.e("PhotoMakeupInternal", "[setIntensities] failed", throwable);
          callback.onFailure(throwable);
        }
        return;
      }
      case 24: {
        Bitmap bitmap = (Bitmap) object;
        Log.log(3, "PhotoMakeupInternal", "[applyEffectIds] success");
        callback.onSuccess(bitmap);
        return;
      }
      case 25: {
        Throwable throwable = (Throwable) object;
        if (throwable instanceof SkipCallbackException) {
          Log.warn("PhotoMakeupInternal", "[applyEffectIds] task canceled.", throwable);
        } else {
          Log.e("PhotoMakeupInternal", "[applyEffectIds] failed", throwable);
          callback.onFailure(throwable);
        }
        return;
      }
      case 26: {
        Bitmap bitmap = (Bitmap) object;
        Log.log(3, "PhotoMakeupInternal", "[applySkus] succeed.");
        callback.onSuccess(bitmap);
        return;
      }
      case 27: {
        Throwable throwable = (Throwable) object;
        if (throwable instanceof SkipCallbackException) {
          Log.warn("PhotoMakeupInternal", "[applySkus] task canceled.", throwable);
        } else {
          Log.e("PhotoMakeupInternal", "[applySkus] failed.", throwable);
          callback.onFailure(throwable);
        }
        return;
      }
      // Also reached by any unlisted kind, so passing a Throwable with an unexpected kind throws
      // ClassCastException here instead of reporting onFailure.
      default: {
        Bitmap bitmap = (Bitmap) object;
        Log.log(3, "PhotoMakeupInternal", "[downloadAndApplySkusInternal] Sku applied.");
        callback.onSuccess(bitmap);
        return;
      }
    }
  }
}
