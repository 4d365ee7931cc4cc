/*
 * Receives a list of mapped VTO settings from a reactive stream and passes it to one of three
 * appliers in two download-and-apply passes. The int kind picks the target: 0 for
 * HandVtoApplierImpl, 1 for MakeupCamInternal, and any other value for PhotoMakeupInternal. The
 * Object fields target, apply and callback are cast back to different types for each kind, so the
 * constructor used must match the kind. In every branch the settings that are not in
 * shadeInformations are applied first with the last flag false, and then shadeInformations itself
 * is applied with the flag true.
 */
package com.renvivel.perfectlib;

import com.renvivel.common.utility.Log;
import com.renvivel.common.utility.MoreCollections;
import com.renvivel.perfectlib.internal.DownloadTaskCancelable;
import com.google.common.collect.Iterables;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public final class ApplyConsumer implements Consumer {
  /**
   * Selects the branch in accept; the first constructor fixes it at 0, while the second takes it
   * from the caller.
   */
  public final int kind;
  public final Object target;
  public final ArrayList shadeInformations;
  public final int xOffset;
  public final int yOffset;
  public final DownloadCacheStrategy cacheStrategy;
  /**
   * Holds a HandVtoApplierImpl.ApplyCallback for kind 0 and an EffectConfig for every other kind.
   */
  public final Object apply;
  public final DownloadTaskCancelable cancelable;
  /**
   * Holds the effect-callback list, which may be null, for kind 0 and a VtoApplier.ApplyCallback
   * for every other kind.
   */
  public final Object callback;

  /**
   * Builds a kind-0 consumer for the hand applier; if the callback list is null, accept uses the
   * plain download path rather than the effects path.
   */
  public ApplyConsumer(HandVtoApplierImpl target, ArrayList shadeInformations, int xOffset, int yOffset,
      DownloadCacheStrategy cacheStrategy, HandVtoApplierImpl.ApplyCallback apply, DownloadTaskCancelable cancelable,
      List callback) {
    this.kind = 0;
    this.target = target;
    this.shadeInformations = shadeInformations;
    this.xOffset = xOffset;
    this.yOffset = yOffset;
    this.cacheStrategy = cacheStrategy;
    this.apply = apply;
    this.cancelable = cancelable;
    this.callback = callback;
  }

  /**
   * Builds a consumer for kind 1 or any other value; here the EffectConfig parameter comes before
   * cacheStrategy, which is the reverse of their order in the first constructor.
   */
  public ApplyConsumer(Object target, ArrayList shadeInformations, int xOffset, int yOffset, EffectConfig apply,
      DownloadCacheStrategy cacheStrategy, VtoApplier.ApplyCallback callback, DownloadTaskCancelable cancelable, int kind) {
    this.kind = kind;
    this.target = target;
    this.shadeInformations = shadeInformations;
    this.xOffset = xOffset;
    this.yOffset = yOffset;
    this.apply = apply;
    this.cacheStrategy = cacheStrategy;
    this.callback = callback;
    this.cancelable = cancelable;
  }

  @Override
  public final void accept(Object o) {
    // If the target's class does not match the kind, the cast inside the branch throws
    // ClassCastException before any download starts.
    switch (kind) {
      case 0: {
        final List mappedVtoSettings = (List) o;
        final HandVtoApplierImpl _this = (HandVtoApplierImpl) target;
        final String message = "[downloadAndApplySkus] vtoSettings are mapped. mappedVtoSettings=" + Iterables.toString(mappedVtoSettings);
        final String tag = _this.tag;
        Log.println(3, tag, message);
        // Works on a copy so the incoming list is not changed; removeAll uses equals, so every
        // copy of a shade setting is dropped, e.g. mapped [a, b, s] with shadeInformations [s]
        // leaves [a, b].
        final ArrayList existingMapping = new ArrayList<>(mappedVtoSettings);
        existingMapping.removeAll(shadeInformations);
        final HandVtoApplierImpl.ApplyCallback applyCallback = (HandVtoApplierImpl.ApplyCallback) apply;
        final List effectCallbacks = (List) callback;
        // When both lists are non-empty, two separate download calls are made: the mapped-only
        // settings first with false, then the shade settings with true.
        if (!MoreCollections.isNullOrEmpty(existingMapping)) {
          Log.println(3, tag, "[downloadAndApplySkus] existingMapping = " + Iterables.toString(existingMapping));
          // A null effect-callback list selects the variant without effects; a non-null list, even
          // an empty one, selects the effects variant.
          if (effectCallbacks == null) {
            _this.downloadAndApplyInternal(xOffset, yOffset, existingMapping, cacheStrategy, applyCallback, cancelable, false);
          } else {
            _this.downloadAndApplyInternalWithEffects(xOffset, yOffset, existingMapping, cacheStrategy, applyCallback, cancelable, false,
              effectCallbacks);
          }
        }
        if (!MoreCollections.isNullOrEmpty(shadeInformations)) {
          Log.println(3, tag, "[downloadAndApplySkus] shadeIdVtoSettings = " + Iterables.toString(shadeInformations));
          if (effectCallbacks == null) {
            _this.downloadAndApplyInternal(xOffset, yOffset, shadeInformations, cacheStrategy, applyCallback, cancelable, true);
          } else {
            _this.downloadAndApplyInternalWithEffects(xOffset, yOffset, shadeInformations, cacheStrategy, applyCallback, cancelable, true,
              effectCallbacks);
          }
        }
        break;
      }

      case 1: {
        final List mappedVtoSettings = (List) o;
        final MakeupCamInternal _this = (MakeupCamInternal) target;
        Log.println(3, "MakeupCamInternal",
            "[downloadAndApplySkus] vtoSettings are mapped. mappedVtoSettings=" + Iterables.toString(mappedVtoSettings));
        final ArrayList existingMapping = new ArrayList<>(mappedVtoSettings);
        // Uses the same split as kind 0, and only the shadeInformations pass is sent with glUpdate
        // true.
        existingMapping.removeAll(shadeInformations);
        final EffectConfig config = (EffectConfig) apply;
        final VtoApplier.ApplyCallback applyCallback = (VtoApplier.ApplyCallback) callback;
        if (!MoreCollections.isNullOrEmpty(existingMapping)) {
          Log.println(3, "MakeupCamInternal", "[downloadAndApplySkus] existingMapping = " + Iterables.toString(existingMapping));
          _this.downloadAndApplySkus(xOffset, yOffset, existingMapping, config, cacheStrategy, applyCallback, cancelable,
              /* glUpdate = */false);
        }
        if (!MoreCollections.isNullOrEmpty(shadeInformations)) {
          Log.println(3, "MakeupCamInternal",
              "[downloadAndApplySkus] shadeIdVtoSettings = " + Iterables.toString(shadeInformations));
          _this.downloadAndApplySkus(xOffset, yOffset, shadeInformations, config, cacheStrategy, applyCallback, cancelable,
              /* glUpdate = */true);
        }
        break;
      }

      // Any kind other than 0 or 1 arrives here, so the target must be a PhotoMakeupInternal or
      // the cast below throws.
      default: {
        final List mappedVtoSettings = (List) o;
        final PhotoMakeupInternal _this = (PhotoMakeupInternal) target;
        Log.println(3, "PhotoMakeupInternal",
            "[downloadAndApplySkus] vtoSettings are mapped. mappedVtoSettings=" + Iterables.toString(mappedVtoSettings));
        final ArrayList existingMapping = new ArrayList<>(mappedVtoSettings);
        existingMapping.removeAll(shadeInformations);
        final EffectConfig config = (EffectConfig) apply;
        final VtoApplier.ApplyCallback applyCallback = (VtoApplier.ApplyCallback) callback;
        if (!MoreCollections.isNullOrEmpty(existingMapping)) {
          Log.println(3, "PhotoMakeupInternal",
              "[downloadAndApplySkus] existingMapping = " + Iterables.toString(existingMapping));
          _this.downloadAndApplySkus(xOffset, yOffset, existingMapping, config, cacheStrategy, applyCallback, cancelable,
              /* glUpdate = */false);
        }
        if (!MoreCollections.isNullOrEmpty(shadeInformations)) {
          Log.println(3, "PhotoMakeupInternal",
              "[downloadAndApplySkus] shadeIdVtoSettings = " + Iterables.toString(shadeInformations));
          _this.downloadAndApplySkus(xOffset, yOffset, shadeInformations, config, cacheStrategy, applyCallback, cancelable,
              /* glUpdate = */true);
        }
        break;
      }
    }
  }
}
