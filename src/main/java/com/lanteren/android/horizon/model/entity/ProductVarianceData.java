/*
 * One variant of a product, with its own SKU id, marketing color and size. The color comes from
 * the marketingColor key, as in ProductGeneralData, so both use the ProductColorData type.
 */
package com.lanteren.android.horizon.model.entity;

import com.lanteren.android.data.net.dto.ProductColorData;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class ProductVarianceData implements Serializable {

    @SerializedName( value = "skuId" )
    private String skuId;

    @SerializedName( value = "marketingColor" )
    private ProductColorData color;

    @SerializedName( value = "size" )
    private ProductSizeData size;

    public ProductColorData getColor() {
        return color;
    }

    public ProductSizeData getSize() {
        return size;
    }

    public String getSkuId() {
        return skuId;
    }
}
