/*
 * Top-level product record with name, SKU id, status and a string-to-string hierarchy map. Nested
 * sections hold general info, commerce, detail, personalization and variants, each in its own
 * class. There are only getters, so all values are filled by deserialization and read as given.
 */
package com.lanteren.android.horizon.model.entity;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

public class ProductData implements Serializable {

    private String name;

    private String skuId;

    private String status;

    /**
     * Keys and values are both plain strings, read as they are stored.
     */
    private HashMap<String, String> hierarchy;

    private ProductGeneralData general;

    private ProductCommerceData commerce;

    private ProductDetailData detail;

    private ProductPersonalizationData personalization;

    /**
     * Variant entries, each with its own SKU id, color and size.
     */
    private List<ProductVarianceData> variances;


    public ProductCommerceData getCommerce() {
        return commerce;
    }

    public ProductDetailData getDetail() {
        return detail;
    }

    public ProductGeneralData getGeneral() {
        return general;
    }

    public HashMap<String, String> getHierarchy() {
        return hierarchy;
    }

    public String getName() {
        return name;
    }

    public ProductPersonalizationData getPersonalization() {
        return personalization;
    }

    public String getSkuId() {
        return skuId;
    }

    public String getStatus() {
        return status;
    }

    public List<ProductVarianceData> getVariances() { return variances; }
}
