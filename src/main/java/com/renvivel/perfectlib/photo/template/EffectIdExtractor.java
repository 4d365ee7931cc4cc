/*
 * Guava function that maps an effect to its effect id, rejecting a null effect with a
 * NullPointerException from Objects.requireNonNull.
 */
package com.renvivel.perfectlib.photo.template;

import com.renvivel.perfectlib.makeupcam.camera.YMKPrimitiveData;
import com.google.common.base.Function;

import java.util.Objects;

enum EffectIdExtractor implements Function<YMKPrimitiveData.Effect, String> {
   INSTANCE;

   public final String apply(YMKPrimitiveData.Effect effect) {
      Objects.requireNonNull(effect);
      return effect.getEffectId();
   }
}
