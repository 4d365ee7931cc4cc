/*
 * Models a response that pairs SKU GUIDs with product GUIDs, one entry per product with its
 * last-modified time. Entries cannot be changed after deserialization and are read through getters
 * or toString.
 */
package com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager.sku;

import com.renvivel.common.gson.Gsonlizable;
import com.renvivel.perfectlib.ymk.kernelctrl.networktaskmanager.GsonBaseResponse;
import com.google.common.base.MoreObjects;

import java.util.Collections;
import java.util.List;

@Gsonlizable
public final class ProductGuidResponse extends GsonBaseResponse {
    private final List<ProductGuidEntry> products = Collections.emptyList();

    public final List<ProductGuidEntry> getProducts() {
        return products;
    }

    @Gsonlizable
    public final static class ProductGuidEntry {
        /**
         * Starts as null, unlike skuGUID, so getProductGUID returns null when the response leaves
         * it unset.
         */
        private final String productGUID = null;
        private final String skuGUID;
        private final long productLastModified;

        public ProductGuidEntry() {
            skuGUID = "";
            productLastModified = -1L;
        }

        public final String getProductGUID() {
            return productGUID;
        }

        public final String getSkuGUID() {
            return skuGUID;
        }

        @Override
        public final String toString() {
            // For an untouched entry the output reads
            // GetProductGuidBySkuGuidResponse$Product{productGUID=null, skuGUID=,
            // productLastModified=-1}; productLastModified has no getter and shows up only here.
            MoreObjects.ToStringHelper helper = MoreObjects.toStringHelper("GetProductGuidBySkuGuidResponse$Product");
            helper.add("productGUID", productGUID);
            helper.add("skuGUID", skuGUID);
            helper.add("productLastModified", productLastModified);
            return helper.toString();
        }
    }
}
