/*
 * Models a product list response in which each entry holds a product GUID and a last-modified
 * time, which stay an empty string and -1 when deserialization leaves them unset.
 */
package com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager.sku;

import com.renvivel.common.gson.Gsonlizable;
import com.renvivel.perfectlib.ymk.kernelctrl.networktaskmanager.GsonBaseResponse;

import java.util.Collections;
import java.util.List;

@Gsonlizable
public final class ProductListResponse extends GsonBaseResponse {
    /**
     * Because of the empty default, getProducts returns an empty list rather than null when the
     * products key is absent.
     */
    private final List<ProductEntry> products = Collections.emptyList();

    public final List<ProductEntry> getProducts() {
        return products;
    }

    @Gsonlizable
    public final static class ProductEntry {
        private final String productGUID;
        private final long lastModified;

        public ProductEntry() {
            productGUID = "";
            lastModified = -1L;
        }

        public final String getProductGUID() {
            return productGUID;
        }

        public final long getLastModified() {
            return lastModified;
        }
    }
}
