/*
 * Acts as a mapping step that builds camera effect configurations, choosing its job from mode.
 * Mode 0 maps each list item before use, mode 1 uses the list as it is, and both hand the list
 * with the stored ApplyEffectCtrl to MakeupCamInternal.configureBackground. Any other mode turns
 * one ReshapeEffectId into a single ConfigureData.
 */
package com.renvivel.perfectlib;

import com.renvivel.perfectlib.makeupcam.camera.ApplyEffectCtrl;
import com.renvivel.perfectlib.ymk.model.BeautyMode;
import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.internal.operators.observable.ObservableMap;

import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

public final class MakeupConfigFunction implements Function {
    public final int mode;
    public final ApplyEffectCtrl ctrl;

    public MakeupConfigFunction(ApplyEffectCtrl applyEffectCtrl, int mode) {
        this.mode = mode;
        this.ctrl = applyEffectCtrl;
    }

    @Override
    public final Object apply(Object object) {
        ApplyEffectCtrl ctrl = this.ctrl;
        switch (this.mode) {
            case 0: {
                List list = (List) object;
                ThreadPoolExecutor executor = MakeupCamInternal.sharedExecutor;
                Observable source = Observable.fromIterable(list);
                IndexSwitchFactory filter = new IndexSwitchFactory(7);
                Observable observable = new ObservableMap<>(source, filter);
                List filtered;
                try {
                    // toList().blockingGet() waits on the calling thread until every item is
                    // mapped, so configuration starts only with the complete list.
                    filtered = (List) observable.toList().blockingGet();
                } catch (Throwable e) {
                    Throwable terminated = io.reactivex.internal.util.ExceptionHelper.TERMINATED;
                    throw e;
                }
                return MakeupCamInternal.configureBackground(ctrl, (List) filtered);
            }
            case 1:
                return MakeupCamInternal.configureBackground(ctrl, (List) object);
            default: {
                // The beauty mode comes from the effect's type and only intensity is set on the
                // builder; that same beauty mode is paired with the built configuration in the
                // returned value.
                ReshapeEffectId reshapeEffectId = (ReshapeEffectId) object;
                ThreadPoolExecutor executor = MakeupCamInternal.sharedExecutor;
                BeautyMode beautyMode = reshapeEffectId.type.beautyMode;
                ApplyEffectCtrl.ConfigurationBuilder builder = new ApplyEffectCtrl.ConfigurationBuilder(ctrl, beautyMode);
                builder.setIntensity(reshapeEffectId.intensity);
                ApplyEffectCtrl.Configuration configuration = builder.build();
                return new MakeupCamInternal.ConfigureData(beautyMode, configuration);
            }
        }
    }
}
