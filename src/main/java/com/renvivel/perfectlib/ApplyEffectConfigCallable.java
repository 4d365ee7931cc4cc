/*
 * Builds an effect configuration for one look on whatever thread calls it. The look is first
 * pushed into the live settings, then its effects are grouped by type, and the builder receives a
 * payload factory bound to the output frame size. The value returned by call() is the built
 * configuration object.
 */
package com.renvivel.perfectlib;

import com.renvivel.perfectlib.makeupcam.camera.ApplyEffectCtrl;
import com.renvivel.perfectlib.makeupcam.camera.LiveSettingCtrl;
import com.renvivel.perfectlib.makeupcam.camera.YMKPrimitiveData;
import com.renvivel.perfectlib.photo.template.EffectTemplateHelper;

import java.util.Collections;
import java.util.HashMap;
import java.util.concurrent.Callable;
import java.util.concurrent.ThreadPoolExecutor;

public final class ApplyEffectConfigCallable implements Callable {
    public final YMKPrimitiveData.Look look;
    public final LiveSettingCtrl liveSettingCtrl;
    public final ApplyEffectCtrl applyEffectCtrl;
    public final int outputFrameWidth;
    public final int outputFrameHeight;

    public ApplyEffectConfigCallable(YMKPrimitiveData.Look look, LiveSettingCtrl liveSettingCtrl, ApplyEffectCtrl applyEffectCtrl, int outputFrameWidth, int outputFrameHeight) {
        this.look = look;
        this.liveSettingCtrl = liveSettingCtrl;
        this.applyEffectCtrl = applyEffectCtrl;
        this.outputFrameWidth = outputFrameWidth;
        this.outputFrameHeight = outputFrameHeight;
    }

    @Override
    public final Object call() {
        ThreadPoolExecutor threadPoolExecutor = MakeupCamInternal.sharedExecutor;
        EffectTemplateHelper.applyLook(look, liveSettingCtrl);
        HashMap hashMap = MakeupCamInternal.groupEffectsByType(look);
        int i = outputFrameWidth;
        int j = outputFrameHeight;
        // Each payload the builder asks for is created with the width and height fixed when this
        // callable was constructed, for example 1280 and 720, whatever params it passes.
        ApplyEffectCtrl.PayloadCreator payloadCreator = (params) -> MakeupCamInternal.createPayload(i, j, params);
        MakeupCamInternal$1 effectsByTypeHolder = new MakeupCamInternal$1();
        effectsByTypeHolder.skuIdMap = hashMap;
        // The look list always has exactly one entry, which matches the count of 1 passed beside
        // it.
        return new ApplyEffectCtrl.ConfigurationBuilder(applyEffectCtrl, Collections.singletonList(look), 1, payloadCreator, effectsByTypeHolder).build();
    }
}
