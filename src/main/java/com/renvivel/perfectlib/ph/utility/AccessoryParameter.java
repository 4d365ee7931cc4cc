/*
 * Immutable accessory settings passed as a VtoSetting.Parameter. Callers fill an AccessoryBuilder
 * and assign obbPath directly, since it is the builder's one non-final field. The constructor then
 * copies all four values, throwing NullPointerException on the first null with a message naming
 * that field. toString renders them as AccessoryParameter{type=..., productId=..., skuGuid=...,
 * obbPath=...}.
 */
package com.renvivel.perfectlib.ph.utility;

import com.renvivel.perfectlib.PerfectEffect;
import com.renvivel.perfectlib.VtoSetting;
import com.google.common.base.MoreObjects;

import java.util.Objects;

public final class AccessoryParameter implements VtoSetting.Parameter {
    public final PerfectEffect effect;
    public final String obbPath;
    public final String productId;
    public final String skuGuid;

    /**
     * Collects the values for an {@linkplain AccessoryParameter}; obbPath has to be set before construction.
     */
    public static final class AccessoryBuilder {
        public final PerfectEffect effect;
        public final String productId;
        public final String skuGuid;
        public String obbPath;

        public AccessoryBuilder(PerfectEffect perfectEffect, String productId, String skuGuid) {
            effect = perfectEffect;
            this.productId = productId;
            this.skuGuid = skuGuid;
        }
    }

    public AccessoryParameter(AccessoryBuilder builder) {
        // Checks run in this order, so if both effect and obbPath are null, the message names
        // perfectEffect.
        effect = Objects.requireNonNull(builder.effect, "perfectEffect can't be null");
        productId = Objects.requireNonNull(builder.productId, "productId can't be null");
        skuGuid = Objects.requireNonNull(builder.skuGuid, "skuGuid can't be null");
        obbPath = Objects.requireNonNull(builder.obbPath, "obbPath can't be null");
    }

    @Override
    public final String toString() {
        MoreObjects.ToStringHelper helper = MoreObjects.toStringHelper("AccessoryParameter");
        helper.add("type", effect);
        helper.add("productId", productId);
        helper.add("skuGuid", skuGuid);
        helper.add("obbPath", obbPath);
        return helper.toString();
    }
}
