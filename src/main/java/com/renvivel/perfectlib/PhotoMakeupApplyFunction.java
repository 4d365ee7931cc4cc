/*
 * Adapts PhotoMakeupInternal.applyEffects to an Rx Function: the incoming value is cast to a List
 * and passed with the index and effect config fixed at construction, and applyEffects' return
 * value becomes the mapped result. The mode 0 branch and the default branch make the same call, so
 * mode does not change the result.
 */
package com.renvivel.perfectlib;

import io.reactivex.functions.Function;

import java.util.List;

public final class PhotoMakeupApplyFunction implements Function {
    public final EffectConfig config;
    public final PhotoMakeupInternal internal;
    public final int mode;
    public final int index;

    public PhotoMakeupApplyFunction(PhotoMakeupInternal photoMakeupInternal, int index, EffectConfig effectConfig, int mode) {
        this.mode = mode;
        this.internal = photoMakeupInternal;
        this.index = index;
        this.config = effectConfig;
    }

    @Override
    public final Object apply(Object obj) {
        List list = (List) obj;
        int i;
        switch (this.mode) {
            case 0:
                i = PhotoMakeupInternal.ZERO;
                return this.internal.applyEffects(this.index, list, this.config);
            default:
                i = PhotoMakeupInternal.ZERO;
                return this.internal.applyEffects(this.index, list, this.config);
        }
    }
}
