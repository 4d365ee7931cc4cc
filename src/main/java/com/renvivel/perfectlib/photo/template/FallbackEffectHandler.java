/*
 * Error handler for EffectLoader that logs the failure with the loader's look id and the effect
 * id, then returns the loader's fallbackEffect. Both fields must be set before apply runs, or
 * reading loader.look fails.
 */
package com.renvivel.perfectlib.photo.template;

import com.renvivel.common.utility.Log;
import com.renvivel.perfectlib.makeupcam.camera.YMKPrimitiveData;
import io.reactivex.functions.Function;

final class FallbackEffectHandler implements Function<Throwable, YMKPrimitiveData.Effect> {
   public String effectId;
   public EffectLoader loader;

   public final YMKPrimitiveData.Effect apply(Throwable error) {
      EffectLoader loader = this.loader;
      Log.warn("PanelDataCenter", "EffectInfo doesn't exist in the Look. Look id=" + loader.look.getId() + ", effect id=" + this.effectId, error);
      return loader.fallbackEffect;
   }

   public FallbackEffectHandler() {}
}
