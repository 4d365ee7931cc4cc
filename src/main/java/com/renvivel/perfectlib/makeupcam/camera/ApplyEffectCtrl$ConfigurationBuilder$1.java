/*
 * A cache loader that returns a new default Setting for any Integer key. It ignores the key's
 * value, and each call to load produces a distinct Setting instance.
 */
package com.renvivel.perfectlib.makeupcam.camera;

import com.google.common.cache.CacheLoader;

class ApplyEffectCtrl$ConfigurationBuilder$1 extends CacheLoader<Integer, ApplyEffectCtrl.Setting> {
    public ApplyEffectCtrl$ConfigurationBuilder$1() {
    }

    @Override
    public final ApplyEffectCtrl.Setting load(final Integer key) {
        final Integer n = (Integer)key;
        return new ApplyEffectCtrl.Setting();
    }
}
