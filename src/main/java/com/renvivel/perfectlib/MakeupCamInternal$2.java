/*
 * Builds a new ConfigurationBuilder for a BeautyMode on a cache miss, bound to the applyEffectCtrl
 * field and passing true, so applyEffectCtrl must be set before the cache first loads.
 */
package com.renvivel.perfectlib;

import com.renvivel.perfectlib.makeupcam.camera.ApplyEffectCtrl;
import com.renvivel.perfectlib.ymk.model.BeautyMode;
import com.google.common.cache.CacheLoader;

class MakeupCamInternal$2 extends CacheLoader<BeautyMode, ApplyEffectCtrl.ConfigurationBuilder> {
    public ApplyEffectCtrl applyEffectCtrl;

    @Override
    public final ApplyEffectCtrl.ConfigurationBuilder load(BeautyMode beautyMode) {
        return new ApplyEffectCtrl.ConfigurationBuilder(applyEffectCtrl, beautyMode, true);
    }

    public MakeupCamInternal$2() {
    }
}
