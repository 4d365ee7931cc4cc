package com.lanteren.android.horizon.model.entity;

import com.lanteren.android.data.net.dto.ProductColorData;

import java.io.Serializable;

import unnamed.JsonName;

/**
 * A product variant: its SKU, marketing color and size.
 */
public class ProductVarianceData implements Serializable {

    @JsonName( value = "skuId" )
    private String skuId;

    @JsonName( value = "marketingColor" )
    private ProductColorData color;

    @JsonName( value = "size" )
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
