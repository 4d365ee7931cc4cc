/*
 * Receives the list produced by a SKU lookup step and hands it to the applier that started the
 * download-and-apply. The ids, cache strategy, callback and cancel handle are captured at
 * construction. kind picks the applier and how the list is used: 0 and 1 go to HandVtoApplierImpl,
 * 2 goes to MakeupCamInternal, and any other value goes to PhotoMakeupInternal. Each branch logs
 * the list and then calls the applier once, except kind 1, which may make two calls, one for
 * settings already mapped and one for shade-id settings.
 */
package com.renvivel.perfectlib;

import com.renvivel.common.utility.Log;
import com.renvivel.common.utility.MoreCollections;
import com.renvivel.perfectlib.internal.DownloadTaskCancelable;
import com.google.common.collect.Iterables;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public final class DownloadApplyConsumer implements Consumer {
  /**
   * Typed Object because the constructors store different appliers here; accept casts it according
   * to kind.
   */
  public final Object impl;
  public final int primaryId;
  public final int secondaryId;
  /**
   * Holds the HandVtoApplierImpl.ApplyCallback for kinds 0 and 1, but the third constructor stores
   * an EffectConfig here.
   */
  public final Object callback;
  public final DownloadCacheStrategy cacheStrategy;
  /**
   * For kind 0, the list passed last to downloadAndApplyInternalWithEffects; for kind 1, the
   * shade-id settings applied separately; for the third constructor, the VtoApplier.ApplyCallback.
   */
  public final Object extra;
  public final DownloadTaskCancelable cancelable;
  public final int kind;

  public DownloadApplyConsumer(
      HandVtoApplierImpl impl,
      int primaryId,
      int secondaryId,
      DownloadCacheStrategy cacheStrategy,
      HandVtoApplierImpl.ApplyCallback callback,
      DownloadTaskCancelable cancelable,
      List list) {
    this.kind = 0;
    this.impl = impl;
    this.primaryId = primaryId;
    this.secondaryId = secondaryId;
    this.cacheStrategy = cacheStrategy;
    this.callback = callback;
    this.cancelable = cancelable;
    this.extra = list;
  }

  public DownloadApplyConsumer(
      HandVtoApplierImpl impl,
      ArrayList arrayList,
      int primaryId,
      int secondaryId,
      DownloadCacheStrategy cacheStrategy,
      HandVtoApplierImpl.ApplyCallback callback,
      DownloadTaskCancelable cancelable) {
    this.kind = 1;
    this.impl = impl;
    this.extra = arrayList;
    this.primaryId = primaryId;
    this.secondaryId = secondaryId;
    this.cacheStrategy = cacheStrategy;
    this.callback = callback;
    this.cancelable = cancelable;
  }

  /**
   * Takes kind from the caller, and it must agree with impl: 2 for a MakeupCamInternal, or a value
   * other than 0, 1 or 2 for a PhotoMakeupInternal. Otherwise the casts in accept fail, because
   * this constructor stores the effect config and callback in swapped fields.
   */
  public DownloadApplyConsumer(
      Object impl,
      int primaryId,
      int secondaryId,
      EffectConfig effectConfig,
      DownloadCacheStrategy cacheStrategy,
      VtoApplier.ApplyCallback applyCallback,
      DownloadTaskCancelable cancelable,
      int kind) {
    this.kind = kind;
    this.impl = impl;
    this.primaryId = primaryId;
    this.secondaryId = secondaryId;
    this.callback = effectConfig;
    this.cacheStrategy = cacheStrategy;
    this.extra = applyCallback;
    this.cancelable = cancelable;
  }

  @Override
  public final void accept(Object value) {
    switch (kind) {
      case 0: {
        List list = (List) value;
        HandVtoApplierImpl handVtoApplierImpl = (HandVtoApplierImpl) impl;
        StringBuilder sb =
            new StringBuilder("[downloadAndApplySkus] product GUIDs are found. mappedVtoSettings=");
        sb.append(Iterables.toString(list));
        Log.println(3, handVtoApplierImpl.tag, sb.toString());
        int primaryId = this.primaryId;
        int secondaryId = this.secondaryId;
        DownloadCacheStrategy cacheStrategy = this.cacheStrategy;
        HandVtoApplierImpl.ApplyCallback applyCallback = (HandVtoApplierImpl.ApplyCallback) callback;
        DownloadTaskCancelable cancelable = this.cancelable;
        // Passes the emitted list as the settings, false as the flag, and the list from extra as
        // the final argument.
        handVtoApplierImpl.downloadAndApplyInternalWithEffects(
            primaryId,
            secondaryId,
            list,
            cacheStrategy,
            applyCallback,
            cancelable,
            false,
            (List) extra);
        return;
      }
      case 1: {
        List list = (List) value;
        HandVtoApplierImpl handVtoApplierImpl = (HandVtoApplierImpl) impl;
        StringBuilder sb =
            new StringBuilder(
                "[downloadAndApplySkus] vtoSettings are mapped. mappedVtoSettings=");
        sb.append(Iterables.toString(list));
        String mappedMessage = sb.toString();
        Log.println(3, handVtoApplierImpl.tag, mappedMessage);
        // Works on a copy so the emitted list stays unchanged, and removeAll drops every element
        // equal to any shade-id setting. Example: emitted [A, B, C] with extra [C] gives [A, B]
        // here, applied with false, and [C] below, applied with true.
        ArrayList list2 = new ArrayList(list);
        ArrayList list3 = (ArrayList) extra;
        list2.removeAll(list3);
        // Each call is skipped when its list is null or empty, so an emission made up only of
        // shade-id settings leads to a single call.
        if (!MoreCollections.isNullOrEmpty(list2)) {
          StringBuilder existingBuilder =
              new StringBuilder("[downloadAndApplySkus] existingMapping = ");
          existingBuilder.append(Iterables.toString(list2));
          String existingMessage = existingBuilder.toString();
          Log.println(3, handVtoApplierImpl.tag, existingMessage);
          int primaryId = this.primaryId;
          int secondaryId = this.secondaryId;
          DownloadCacheStrategy cacheStrategy = this.cacheStrategy;
          HandVtoApplierImpl.ApplyCallback applyCallback = (HandVtoApplierImpl.ApplyCallback) callback;
          DownloadTaskCancelable cancelable = this.cancelable;
          handVtoApplierImpl.downloadAndApplyInternal(
              primaryId, secondaryId, list2, cacheStrategy, applyCallback, cancelable, false);
        }
        // The shade-id list in extra is applied whether or not the emitted list contained it, and
        // always after the existing-mapping call.
        if (!MoreCollections.isNullOrEmpty(list3)) {
          StringBuilder shadeBuilder =
              new StringBuilder("[downloadAndApplySkus] shadeIdVtoSettings = ");
          shadeBuilder.append(Iterables.toString(list3));
          String shadeMessage = shadeBuilder.toString();
          Log.println(3, handVtoApplierImpl.tag, shadeMessage);
          int primaryId = this.primaryId;
          int secondaryId = this.secondaryId;
          DownloadCacheStrategy cacheStrategy = this.cacheStrategy;
          HandVtoApplierImpl.ApplyCallback applyCallback = (HandVtoApplierImpl.ApplyCallback) callback;
          DownloadTaskCancelable cancelable = this.cancelable;
          handVtoApplierImpl.downloadAndApplyInternal(
              primaryId, secondaryId, list3, cacheStrategy, applyCallback, cancelable, true);
        }
        return;
      }
      case 2: {
        List list = (List) value;
        MakeupCamInternal makeupCamInternal = (MakeupCamInternal) impl;
        StringBuilder sb =
                new StringBuilder("[downloadAndApplySkus] product GUIDs are found. mappedVtoSettings=");
        sb.append(Iterables.toString(list));
        Log.println(3, "MakeupCamInternal", sb.toString());
        int primaryId = this.primaryId;
        int secondaryId = this.secondaryId;
        EffectConfig effectConfig = (EffectConfig) callback;
        DownloadCacheStrategy cacheStrategy = this.cacheStrategy;
        VtoApplier.ApplyCallback applyCallback = (VtoApplier.ApplyCallback) extra;
        DownloadTaskCancelable cancelable = this.cancelable;
        // Same forwarding as kind 0, but the effect config and callback are read from the swapped
        // fields and the log tag is fixed.
        makeupCamInternal.downloadAndApplySkus(
            primaryId, secondaryId, list, effectConfig, cacheStrategy, applyCallback, cancelable, false);
        return;
      }
      // Any kind other than 0, 1 or 2 lands here and treats impl as a PhotoMakeupInternal.
      default: {
        List list = (List) value;
        PhotoMakeupInternal photoMakeupInternal = (PhotoMakeupInternal) impl;
        StringBuilder sb =
                new StringBuilder("[downloadAndApplySkus] product GUIDs are found. mappedVtoSettings=");
        sb.append(Iterables.toString(list));
        Log.println(3, "PhotoMakeupInternal", sb.toString());
        int primaryId = this.primaryId;
        int secondaryId = this.secondaryId;
        EffectConfig effectConfig = (EffectConfig) callback;
        DownloadCacheStrategy cacheStrategy = this.cacheStrategy;
        VtoApplier.ApplyCallback applyCallback = (VtoApplier.ApplyCallback) extra;
        DownloadTaskCancelable cancelable = this.cancelable;
        photoMakeupInternal.downloadAndApplySkus(
            primaryId, secondaryId, list, effectConfig, cacheStrategy, applyCallback, cancelable, false);
      }
    }
  }
}
