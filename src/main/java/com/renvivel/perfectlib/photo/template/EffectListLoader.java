/*
 * Turns a list of effects into a deferred observable. apply packs the list and this loader into an
 * EffectApplyTask, which ObservableFromCallable runs only when the observable is subscribed. The
 * task's output is then mapped through EffectTemplateHelper.DEFAULT_MAPPER.
 */
package com.renvivel.perfectlib.photo.template;

import com.renvivel.perfectlib.makeupcam.camera.LiveSettingCtrl;
import com.renvivel.perfectlib.makeupcam.camera.YMKPrimitiveData;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import io.reactivex.internal.operators.observable.ObservableFromCallable;

import java.util.List;

final class EffectListLoader implements Function<List<YMKPrimitiveData.Effect>, ObservableSource<List<YMKPrimitiveData.Effect>>> {
   public final LiveSettingCtrl liveSettingCtrl;

   public EffectListLoader(LiveSettingCtrl liveSettingCtrl) {
      this.liveSettingCtrl = liveSettingCtrl;
   }

   public final ObservableSource<List<YMKPrimitiveData.Effect>> apply(List<YMKPrimitiveData.Effect> effects) {
      EffectApplyTask applyTask = new EffectApplyTask();
      applyTask.settings = this;
      applyTask.effects = effects;
      return new ObservableFromCallable<>(applyTask).map(EffectTemplateHelper.DEFAULT_MAPPER);
   }
}
