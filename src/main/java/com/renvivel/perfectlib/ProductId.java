package com.renvivel.perfectlib;

import com.renvivel.annotation.proguard.Keep;
import com.renvivel.annotation.proguard.KeepPublicClassMembers;
import com.google.common.base.MoreObjects;

@Keep
@KeepPublicClassMembers
public final class ProductId
{
    /**
     * All getters delegate here, so a null effectId makes each of them throw.
     */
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
        // getType().name() throws if the type is null.
        final MoreObjects.ToStringHelper helper = new MoreObjects.ToStringHelper("ProductId");
        helper.b(getType().name(), "type");
        helper.b(getSkuSetGuid(), "skuSetGuid");
        helper.b(getProductGuid(), "productGuid");
        helper.b(getSkuGuid(), "skuGuid");
        helper.b(getPaletteGuid(), "paletteGuid");
        helper.b(getPatternGuid(), "patternGuid");
        helper.b(getWearingStyleGuid(), "wearingStyleGuid");
        helper.b(getNailPosition(), "nailPosition");
        return helper.toString();
    }
}
