/*
 * Builds effect configuration objects from an effect definition map against the camera's current
 * ApplyEffectCtrl. Kind 0 returns intensity configuration builders, which also read the live
 * setting control; any other kind returns reshape configurations.
 */
package com.renvivel.perfectlib;

import com.renvivel.perfectlib.makeupcam.camera.ApplyEffectCtrl;

import java.util.Map;
import java.util.concurrent.Callable;

public final class MakeupCamEffectCallable implements Callable {
    public final int kind;
    public final MakeupCamInternal makeupCam;
    public final Map effectDefinitionMap;

    public MakeupCamEffectCallable(MakeupCamInternal makeupCam, Map effectDefinitionMap, int kind) {
        this.kind = kind;
        this.makeupCam = makeupCam;
        this.effectDefinitionMap = effectDefinitionMap;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        switch (kind) {
            case 0:
                {
                    MakeupCamInternal makeupCam = this.makeupCam;
                    // The control is fetched inside call(), not in the constructor, so the
                    // configurations use the control the camera holds when the callable runs.
                    ApplyEffectCtrl applyEffectCtrl = makeupCam.cameraMakeupCam.getApplyEffectCtrl();
                    Map effectDefinitionMap = this.effectDefinitionMap;
                    return MakeupCamInternal.createIntensityConfigurationBuilders(applyEffectCtrl, makeupCam.liveSettingCtrl, effectDefinitionMap);
                }
            default:
                return MakeupCamInternal.createReshapeConfigurations(this.makeupCam.cameraMakeupCam.getApplyEffectCtrl(), this.effectDefinitionMap);
        }
    }
}
