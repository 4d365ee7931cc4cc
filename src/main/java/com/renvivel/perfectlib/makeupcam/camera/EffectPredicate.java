/*
 * A Guava predicate whose test depends on selector. With 0, it asks the ApplyEffectCtrl target
 * whether it has an effect for the given BeautyMode. Otherwise it keeps inputs other than the
 * target ActionHint.
 */
package com.renvivel.perfectlib.makeupcam.camera;

import com.renvivel.perfectlib.ymk.model.BeautyMode;
import com.google.common.base.Predicate;

public final class EffectPredicate implements Predicate {

    public final Object target;
    public final int selector;

    public EffectPredicate(final Object target, final int attr){
        this.selector = attr;
        this.target = target;
    }

    @Override
    public final boolean apply(final Object input) {
        switch (selector){
            case 0:
                return ((ApplyEffectCtrl) target).hasEffect((BeautyMode)input);
            default:
                // Compares by reference, so an equal but distinct hint object passes.
                return input != ((FunStickerTemplate.ActionHint) target);
        }
    }
}
