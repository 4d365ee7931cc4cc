/*
 * Converts values inside RxJava chains according to kind. Kind 0 turns an ItemPatternGroup into a
 * VtoWearingStyle that carries its guid and two empty strings, and every other kind unwraps a
 * Guava Optional.
 */
package com.renvivel.perfectlib;

import android.util.Pair;

import com.renvivel.perfectlib.ph.database.ymk.sku.Sku2.SkuItem.SkuItemInfo.ItemPatternGroup;
import com.google.common.base.Optional;
import io.reactivex.functions.Function;

public final class OptionalUnwrapFunction implements Function
{

    // Selects which conversion apply() performs.
    public final int kind;

    public OptionalUnwrapFunction(final int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(final Object object) {
        switch (this.kind) {
            case 0:
                return new VtoWearingStyle(((ItemPatternGroup)object).guid, "", "");
            case 1:
                // Optional.get() throws IllegalStateException when the value is absent; the casts
                // only choose the static result type.
                return (VtoPattern)((Optional)object).get();
            case 2:
                return (SkuInfo)((Optional)object).get();
            default:
                return (Pair)((Optional)object).get();
        }
    }
}
