/*
 * Adapts MakeupCamInternal.applyEffects into an RxJava Function, calling it with the incoming list
 * plus the index and EffectConfig fixed at construction.
 */
package com.renvivel.perfectlib;

import io.reactivex.functions.Function;

import java.util.List;

public final class MakeupCamFunction implements Function {
    public final int mode;
    public final MakeupCamInternal internal;
    public final int index;
    public final EffectConfig config;

    static final int MODE_APPLY_EFFECTS = 0;

    public MakeupCamFunction(MakeupCamInternal internal, int index, EffectConfig config, int mode) {
        this.mode = mode;
        this.internal = internal;
        this.index = index;
        this.config = config;
    }

    @Override
    public final Object apply(Object o) {

        switch (mode) {
            case MODE_APPLY_EFFECTS:
                List applyEffectData = (List) o;
                return internal.applyEffects(index, applyEffectData, config);

            // Makes the same call as MODE_APPLY_EFFECTS, so every mode value gives the same
            // result.
            default:
                List parameters = (List) o;
                return internal.applyEffects(index, parameters, config);
        }
    }
}
