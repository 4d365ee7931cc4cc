/*
 * RxJava predicate that passes every effect except the one instance held in the effect field; the
 * comparison is by reference, so an equal but distinct effect still passes.
 */
package com.renvivel.perfectlib.photo.template;

import com.renvivel.perfectlib.makeupcam.camera.YMKPrimitiveData;
import io.reactivex.functions.Predicate;

final class EffectIdentityPredicate implements Predicate<YMKPrimitiveData.Effect> {
   public YMKPrimitiveData.Effect effect;

   public final boolean test(YMKPrimitiveData.Effect candidate) {
      boolean result;
      if(candidate != this.effect) {
         result = true;
      } else {
         result = false;
      }

      return result;
   }

   public EffectIdentityPredicate() {}
}
