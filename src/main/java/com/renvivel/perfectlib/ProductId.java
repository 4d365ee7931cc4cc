/*
 * Wraps an EffectId and exposes its identifying fields through read-only getters. Each getter
 * forwards directly to the wrapped id, so a ProductId always reports whatever the EffectId
 * currently returns.
 */
package com.renvivel.perfectlib;

import com.renvivel.annotation.proguard.Keep;
import com.renvivel.annotation.proguard.KeepPublicClassMembers;
import com.google.common.base.MoreObjects;

@Keep
@KeepPublicClassMembers
public final class ProductId
{
    public final EffectId effectId;

    public ProductId(final EffectId effectId)
    {
        this.effectId = effectId;
    }

    public final NailPosition getNailPosition()
    {
        return effectId.getNailPosition();
    }

    public final String getPaletteGuid()
    {
        return effectId.getPaletteGuid();
    }

    public final String getPatternGuid()
    {
        return effectId.getPatternGuid();
    }

    public final String getProductGuid()
    {
        return effectId.getProductGuid();
    }

    public final String getSkuGuid()
    {
        return effectId.getSkuGuid();
    }

    public final String getSkuSetGuid()
    {
        return effectId.getSkuSetGuid();
    }

    public final PerfectEffect getType()
    {
        return effectId.getType();
    }

    public final String getWearingStyleGuid()
    {
        return effectId.getWearingStyleGuid();
    }

    @Override
    public final String toString()
    {
        // Prints each identifying field under its own label, with the type shown by enum name, for
        // example ProductId{type=LIPSTICK, skuSetGuid=...}. name() is called on the type, so the
        // wrapped id must have a non-null type here.
        final MoreObjects.ToStringHelper helper = MoreObjects.toStringHelper("ProductId");
        helper.add("type", getType().name());
        helper.add("skuSetGuid", getSkuSetGuid());
        helper.add("productGuid", getProductGuid());
        helper.add("skuGuid", getSkuGuid());
        helper.add("paletteGuid", getPaletteGuid());
        helper.add("patternGuid", getPatternGuid());
        helper.add("wearingStyleGuid", getWearingStyleGuid());
        helper.add("nailPosition", getNailPosition());
        return helper.toString();
    }
}
