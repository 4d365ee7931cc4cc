/*
 * Rx mapping step that turns an IdRow into a new EffectId. It copies the stored EffectId into a
 * builder, overwrites the builder's product and SKU GUIDs from the row, and builds the result. The
 * stored EffectId is never assigned to, and each call builds a fresh one.
 */
package com.renvivel.perfectlib;

import com.renvivel.perfectlib.ph.database.mcsdk.IdRow;
import io.reactivex.functions.Function;

import java.util.concurrent.ThreadPoolExecutor;

public final class EffectIdBuilderFunction implements Function {
    public final EffectId effectId;
    public final int kind;

    public EffectIdBuilderFunction(EffectId effectId, int kind) {
        this.kind = kind;
        this.effectId = effectId;
    }

    @Override
    public final Object apply(Object object) {
        EffectId effectId = this.effectId;
        // The input must be an IdRow; any other type fails here with ClassCastException before any
        // builder is made.
        IdRow idRow = (IdRow)object;
        switch (this.kind) {
            default: {
                int state = PhotoMakeupInternal.ZERO;
                EffectId.Builder builder = EffectId.copyToBuilder(effectId);
                // The product GUID is taken from the row's skuItemGuid, not from a product field.
                // Both row values pass through EffectId.orEmptyIfInvalid before they are set, and
                // every kind takes these same steps.
                builder.productGuid = EffectId.orEmptyIfInvalid(idRow.skuItemGuid);
                builder.skuGuid = EffectId.orEmptyIfInvalid(idRow.skuGuid);
                return builder.build();
            }
            case 0: {
                ThreadPoolExecutor executor = MakeupCamInternal.sharedExecutor;
                EffectId.Builder builder = EffectId.copyToBuilder(effectId);
                builder.productGuid = EffectId.orEmptyIfInvalid(idRow.skuItemGuid);
                builder.skuGuid = EffectId.orEmptyIfInvalid(idRow.skuGuid);
                return builder.build();
            }
            case 1: 
        }
        int state = PhotoMakeupInternal.ZERO;
        EffectId.Builder builder = EffectId.copyToBuilder(effectId);
        builder.productGuid = EffectId.orEmptyIfInvalid(idRow.skuItemGuid);
        builder.skuGuid = EffectId.orEmptyIfInvalid(idRow.skuGuid);
        return builder.build();
    }
}
