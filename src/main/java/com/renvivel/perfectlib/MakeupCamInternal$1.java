/*
 * Adapts the SkuIdGetter callback so each effect's ids come from MakeupCamInternal.createSkuIds,
 * using the skuIdMap field, which must be assigned before getIds runs.
 */
package com.renvivel.perfectlib;

import com.renvivel.perfectlib.makeupcam.camera.ApplyEffectCtrl;
import com.renvivel.perfectlib.makeupcam.camera.YMKPrimitiveData;

import java.util.HashMap;

class MakeupCamInternal$1 implements ApplyEffectCtrl.SkuIdGetter {

    public HashMap skuIdMap;

    @Override
    public final ApplyEffectCtrl.SkuIdGetter.Ids getIds(YMKPrimitiveData.Effect effect) {
        return MakeupCamInternal.createSkuIds(effect, skuIdMap);
    }

    public MakeupCamInternal$1() {
    }
}
