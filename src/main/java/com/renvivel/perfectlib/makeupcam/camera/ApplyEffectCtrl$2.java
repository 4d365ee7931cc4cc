/*
 * A Guava Function that turns each Look into the string returned by its getId().
 */
package com.renvivel.perfectlib.makeupcam.camera;

import com.google.common.base.Function;

class ApplyEffectCtrl$2 implements Function<YMKPrimitiveData.Look, String> {
    @Override
    public final String apply(final YMKPrimitiveData.Look look) {
        return look.getId();
    }

    public ApplyEffectCtrl$2() {
    }
}
