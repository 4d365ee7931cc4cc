// Stand-in for the try-on SDK's LookApiResolver, which the tree does not hold: the sku ids getter of a
// look, built from the look's effect-to-palette map (MakeupCamInternal.groupEffectsByType).
package com.renvivel.perfectlib;

import com.renvivel.perfectlib.makeupcam.camera.ApplyEffectCtrl;
import com.renvivel.perfectlib.makeupcam.camera.YMKPrimitiveData;

import java.util.HashMap;

public final class LookApiResolver implements ApplyEffectCtrl.SkuIdGetter {
    public final HashMap effectPaletteMap;

    public LookApiResolver(HashMap effectPaletteMap) {
        this.effectPaletteMap = effectPaletteMap;
    }

    @Override
    public ApplyEffectCtrl.SkuIdGetter.Ids getIds(YMKPrimitiveData.Effect effect) {
        return MakeupCamInternal.createSkuIds(effect, effectPaletteMap);
    }
}
