/*
 * Multipurpose RxJava function whose behaviour is fixed by kind: 0 converts a Pair through
 * EffectGroups.fromPair, 1 returns an effect's type, and any other kind collects a
 * GroupedObservable into a list.
 */
package com.renvivel.perfectlib.photo.template;

import android.util.Pair;

import com.renvivel.perfectlib.makeupcam.camera.YMKPrimitiveData;
import io.reactivex.functions.Function;
import io.reactivex.observables.GroupedObservable;

public final class SelectorFunction implements Function {
   public final int kind;

   public SelectorFunction(int kind) {
      this.kind = kind;
   }

   public final Object apply(Object input) {
      Object result;
      switch(this.kind) {
      case 0:
         result = EffectGroups.fromPair((Pair)input);
         break;
      case 1:
         result = ((YMKPrimitiveData.Effect)input).getEffectType();
         break;
      default:
         result = ((GroupedObservable)input).toList();
      }

      return result;
   }
}
