/*
 * Wraps PhotoMakeupInternal.applyEffectIds as an RxJava Function: each incoming Iterable of
 * parameters is combined with the style, enabled flag and settings captured at construction.
 */
package com.renvivel.perfectlib;

import io.reactivex.functions.Function;

import java.util.List;

public final class PhotoMakeupFunction implements Function {
    public final PhotoMakeupInternal internal;
    public final boolean enabled;
    public final List settings;
    public final VtoApplier.FunStickerActionHintCallback listener;
    public final int style;

    public PhotoMakeupFunction(PhotoMakeupInternal internal, int style, boolean enabled,
                               List settings, VtoApplier.FunStickerActionHintCallback listener) {
        this.internal = internal;
        this.style = style;
        this.enabled = enabled;
        this.settings = settings;
        this.listener = listener;
    }

    @Override
    public final Object apply(Object o) {
        // Any input that is not an Iterable throws ClassCastException here.
        Iterable parameters = (Iterable) o;
        return internal.applyEffectIds(style, enabled, parameters, settings);
    }
}
