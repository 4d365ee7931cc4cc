/*
 * Maps an effect id to an observable that loads that effect lazily through EffectLoadTask and
 * passes it through EffectTemplateHelper.DEFAULT_MAPPER. Any error thrown while loading, such as a
 * null EffectInfo, goes to FallbackEffectHandler, which logs it with the look and effect ids. One
 * failing id therefore emits fallbackEffect instead of ending the stream.
 */
package com.renvivel.perfectlib.photo.template;

import com.renvivel.perfectlib.makeupcam.camera.YMKPrimitiveData;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import io.reactivex.internal.operators.observable.ObservableOnErrorReturn;
import io.reactivex.internal.operators.observable.ObservableFromCallable;

final class EffectLoader implements Function<String, ObservableSource<YMKPrimitiveData.Effect>> {
   public final YMKPrimitiveData.Look look;
   public final YMKPrimitiveData.Effect fallbackEffect;

   public EffectLoader(YMKPrimitiveData.Look look, YMKPrimitiveData.Effect fallbackEffect) {
      this.look = look;
      this.fallbackEffect = fallbackEffect;
   }

   // loads the effect from the database and falls back to the given effect on error
   public final ObservableSource<YMKPrimitiveData.Effect> apply(String effectId) {
      EffectLoadTask loadTask = new EffectLoadTask();
      loadTask.effectId = effectId;
      ObservableFromCallable source = new ObservableFromCallable<>(loadTask);
      FallbackEffectHandler fallbackHandler = new FallbackEffectHandler();
      fallbackHandler.loader = this;
      fallbackHandler.effectId = effectId;
      // The error handler wraps only the load, so the mapper runs on the fallback effect as well
      // as on a loaded one.
      return new ObservableOnErrorReturn<>(source, fallbackHandler).map(EffectTemplateHelper.DEFAULT_MAPPER);
   }
}
