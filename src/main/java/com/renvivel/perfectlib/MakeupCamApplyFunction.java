/*
 * RxJava Function that carries fixed arguments for one MakeupCamInternal.applyEffectsAndStickers
 * call. When the upstream emits the effects, apply casts them to Iterable and forwards them with
 * the captured index, flag, items, first, count and callback, returning the owner's result
 * unchanged. A non-Iterable emission throws ClassCastException.
 */
package com.renvivel.perfectlib;

import io.reactivex.functions.Function;

import java.util.List;

public final class MakeupCamApplyFunction implements Function
{

    public final int index;
    public final List items;
    public final int first;
    public final MakeupCamInternal owner;
    public final int count;
    public final VtoApplier.FunStickerActionHintCallback callback;
    public final boolean flag;

    public MakeupCamApplyFunction(MakeupCamInternal owner, int index, boolean flag, List items, int first,
                                  int count, VtoApplier.FunStickerActionHintCallback callback)
    {
        this.owner = owner;
        this.index = index;
        this.flag = flag;
        this.items = items;
        this.first = first;
        this.count = count;
        this.callback = callback;
    }

    @Override
    public Object apply(Object effects)
    {
        final Iterable iterable = (Iterable) effects;
        return owner.applyEffectsAndStickers(index, flag, iterable, items, first, count, callback);
    }
}
