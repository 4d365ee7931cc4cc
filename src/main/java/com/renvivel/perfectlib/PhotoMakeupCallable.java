/*
 * Callable that builds makeup configurations from the shared PhotoMakeupInternal controllers and
 * the builder map. Kind 0 produces reshape configurations from the apply-effect controller alone.
 * Any other kind produces intensity configuration builders from both the apply-effect and
 * live-setting controllers.
 */
package com.renvivel.perfectlib;

import com.renvivel.perfectlib.makeupcam.camera.ApplyEffectCtrl;

import java.util.Map;
import java.util.concurrent.Callable;

public final class PhotoMakeupCallable implements Callable {
    public final int kind;
    public final PhotoMakeupInternal internal;
    public final Map builders;

    public PhotoMakeupCallable(PhotoMakeupInternal photoMakeupInternal, Map map, int kind) {
        this.kind = kind;
        this.internal = photoMakeupInternal;
        this.builders = map;
    }

    @Override
    public final Object call() {
        switch (this.kind) {
            case 0:
                return MakeupCamInternal.createReshapeConfigurations(this.internal.applyEffectCtrl, this.builders);
            default: {
                ApplyEffectCtrl applyEffectCtrl = this.internal.applyEffectCtrl;
                return MakeupCamInternal.createIntensityConfigurationBuilders(applyEffectCtrl, this.internal.liveSettingCtrl, this.builders);
            }
        }
    }
}
