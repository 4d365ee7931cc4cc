/*
 * Immutable triple of product info, SKU info and match type. The constructor rejects any null with
 * NullPointerException, so the getters always have values to read.
 */
package com.renvivel.perfectlib;

import com.renvivel.annotation.proguard.Keep;
import com.renvivel.annotation.proguard.KeepPublicClassMembers;
import com.google.common.base.MoreObjects;

import java.util.Objects;

@Keep
@KeepPublicClassMembers
public final class SelraTiaProduct {

    @Keep
    @KeepPublicClassMembers
    public enum Type {

        BEST_MATCH,

        WARMER,

        COOLER,

        LIGHTER,

        DARKER,
    }

    public final ProductInfo productInfo;
    public final SkuInfo skuInfo;
    public final Type type;

    public SelraTiaProduct(ProductInfo product,
                              SkuInfo skuInfo,
                              Type type) {
        this.productInfo = Objects.requireNonNull(product);
        this.skuInfo = Objects.requireNonNull(skuInfo);
        this.type = Objects.requireNonNull(type);
    }

    public String getProductGuid() {
        return productInfo.getGuid();
    }

    public String getSkuGuid() {
        return skuInfo.getGuid();
    }

    public Type getType() {
        return type;
    }

    /**
     * Example output: SelraTiaProduct{ProductGuid=p1, SkuGuid=s1, Type=BEST_MATCH}.
     */
    @Override
    public String toString() {
        MoreObjects.ToStringHelper helper = MoreObjects.toStringHelper("SelraTiaProduct");
        helper.add("ProductGuid", getProductGuid());
        helper.add("SkuGuid", getSkuGuid());
        helper.add("Type", getType());
        return helper.toString();
    }
}
