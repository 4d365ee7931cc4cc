/*
 * Turns each group of effects, keyed by BeautyMode, into the Observable that applies that group,
 * picking a pipeline per mode. FACE_CONTOUR, HAIR_DYE, EARRINGS and BACKGROUND first collect the
 * whole group into one list, so their function sees every item at once. The other modes are mapped
 * item by item through EffectApplyFunction2 with the shared start and end indices.
 */
package com.renvivel.perfectlib;

import com.renvivel.perfectlib.makeupcam.camera.ApplyEffectCtrl;
import com.renvivel.perfectlib.makeupcam.camera.LiveSettingCtrl;
import com.renvivel.perfectlib.ymk.model.BeautyMode;
import io.reactivex.functions.Function;
import io.reactivex.internal.operators.observable.ObservableMap;
import io.reactivex.observables.GroupedObservable;

import java.util.concurrent.ThreadPoolExecutor;

public final class BeautyModeGroupMapper implements Function {

  public final ApplyEffectCtrl effectCtrl;
  public final LiveSettingCtrl settingCtrl;
  /**
   * Used only by the FACE_CONTOUR branch.
   */
  public final boolean enableFlag;
  public final int startIndex;
  public final int endIndex;

  public BeautyModeGroupMapper(ApplyEffectCtrl effectCtrl, LiveSettingCtrl settingCtrl, boolean enableFlag, int startIndex, int endIndex) {
    this.effectCtrl = effectCtrl;
    this.settingCtrl = settingCtrl;
    this.enableFlag = enableFlag;
    this.startIndex = startIndex;
    this.endIndex = endIndex;
  }

  /**
   * Branch order matters: EYE_SHADOW, EYE_LINES and BLUSH are tested before supportedModes, so
   * they keep their own selector even if that set contains them. HAIR_DYE, EARRINGS, BACKGROUND
   * and LIP_STICK reach their branches only when they are not in that set.
   */
  @Override
  public final Object apply(Object o) {
    GroupedObservable group = (GroupedObservable) o;
    ThreadPoolExecutor executor = MakeupCamInternal.sharedExecutor;
    if (group.getKey() == BeautyMode.FACE_CONTOUR) {
      return new io.reactivex.internal.operators.single.SingleMap<>(
          group.toList(), new ProductTransformFunction(effectCtrl, enableFlag, settingCtrl, group, 0))
          .toObservable();
    } else if (group.getKey() == BeautyMode.EYE_SHADOW || group.getKey() == BeautyMode.EYE_LINES) {
      // hide() wraps the group so downstream operators cannot see its identity or fuse with it,
      // unlike the supportedModes and fallback branches, which map the group directly.
      return new ObservableMap<>(group.hide(), new EffectApplyFunction2(
          effectCtrl, settingCtrl, startIndex, endIndex, 3));
    } else if (group.getKey() == BeautyMode.BLUSH) {
      return new ObservableMap<>(group.hide(), new EffectApplyFunction2(
          effectCtrl, settingCtrl, startIndex, endIndex, 4));
    } else if (MakeupCamInternal.supportedModes.contains(group.getKey())) {
      return new ObservableMap<>(group, new EffectApplyFunction2(
          effectCtrl, settingCtrl, startIndex, endIndex, 5));
    } else if (group.getKey() == BeautyMode.HAIR_DYE) {
      // Unlike the other list branches, this flat-maps the list into an Observable, so it may emit
      // any number of values rather than exactly one.
      return new io.reactivex.internal.operators.mixed.SingleFlatMapObservable<>(
          group.toList(), new EffectConfigFunction(effectCtrl, settingCtrl, 1));
    } else if (group.getKey() == BeautyMode.EARRINGS) {
      return new io.reactivex.internal.operators.single.SingleMap<>(
          group.toList(), new EffectConfigFunction(effectCtrl, settingCtrl, 2))
          .toObservable();
    } else if (group.getKey() == BeautyMode.BACKGROUND) {
      return new io.reactivex.internal.operators.single.SingleMap<>(
          group.toList(), new MakeupConfigFunction(effectCtrl, 1))
          .toObservable();
    } else if (group.getKey() == BeautyMode.LIP_STICK) {
      return new ObservableMap<>(group.hide(), new EffectApplyFunction2(
          effectCtrl, settingCtrl, startIndex, endIndex, 6));
    }
    // Any mode not matched above is mapped item by item with selector 7.
    return new ObservableMap<>(
        group, new EffectApplyFunction2(effectCtrl, settingCtrl, startIndex, endIndex, 7));
  }
}
