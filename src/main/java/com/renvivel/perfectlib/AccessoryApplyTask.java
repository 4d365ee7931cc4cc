/*
 * Runs as a Callable to pick one accessory parameter from a list of effect ids, download its
 * effect and record it as the applier's current effect. Both branches first call checkApplyTaskSn
 * with the task's position, then logApplyEvent, then wait on downloadEffect through
 * MoreFutures.getUnchecked, and only then set currentEffect and return the bitmap wrapped in
 * Optional. Kind 0 picks the parameter through resolveEffectPair and findAccessoryEffect. Any
 * other kind scans the ids itself.
 */
package com.renvivel.perfectlib;

import android.graphics.Bitmap;

import com.renvivel.common.guava.MoreFutures;
import com.renvivel.perfectlib.ph.utility.AccessoryParameter;
import com.google.common.base.Optional;
import com.google.common.collect.ImmutableList;

import java.util.List;
import java.util.concurrent.Callable;

public final class AccessoryApplyTask implements Callable {
  public final AccessoryVtoApplierImpl impl;
  public final ImmutableList effectIds;
  public final int position;
  public final int kind;

  public AccessoryApplyTask(
      AccessoryVtoApplierImpl impl, int position, ImmutableList effectIds, int kind) {
    this.kind = kind;
    this.impl = impl;
    this.position = position;
    this.effectIds = effectIds;
  }

  @Override
  public final Object call() {
    switch (kind) {
      case 0: {
        impl.checkApplyTaskSn(position);
        // Kind 0 passes the first element of the pair from resolveEffectPair, cast to a List, to
        // findAccessoryEffect.
        AccessoryParameter pair =
            AccessoryVtoApplierImpl.findAccessoryEffect(
                (List) AccessoryVtoApplierImpl.resolveEffectPair(effectIds, false).first);
        impl.logApplyEvent(pair);
        Bitmap bitmap = (Bitmap) MoreFutures.getUnchecked(impl.downloadEffect(pair));
        // currentEffect is written only after getUnchecked has returned.
        impl.currentEffect = pair;
        return Optional.fromNullable(bitmap);
      }
      default: {
        impl.checkApplyTaskSn(position);
        AccessoryParameter parameter = null;
        // The first id whose parameter is an AccessoryParameter and whose type equals impl.effect
        // wins; later matches are ignored.
        for (final Object item : effectIds) {
          final EffectId effectId = (EffectId) item;
          final VtoSetting.Parameter parameter2 = effectId.parameter;
          if ((parameter2 instanceof AccessoryParameter)
                  && effectId.type == impl.effect) {
            parameter = (AccessoryParameter) parameter2;
            break;
          }
        }
        if (parameter != null) {
          impl.logApplyEvent(parameter);
          Bitmap bitmap = (Bitmap) MoreFutures.getUnchecked(impl.downloadEffect(parameter));
          impl.currentEffect = parameter;
          return Optional.fromNullable(bitmap);
        }
        // Reached when effectIds is empty or no id matched, so the caller gets an
        // IllegalArgumentException naming the effect.
        throw new IllegalArgumentException("No valid " + impl.effect + " effect id");
      }
    }
  }
}
