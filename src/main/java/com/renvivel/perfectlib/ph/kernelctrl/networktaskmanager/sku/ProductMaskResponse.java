/*
 * Models a response listing, for each product, a mask of item GUIDs and a last-modified time. Each
 * ProductMask nests a GuidMask whose itemGuids list holds the GUIDs. Every level starts from an
 * empty default, so an entry without a mask still yields an empty GUID list.
 */
package com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager.sku;

import com.renvivel.common.gson.Gsonlizable;
import com.renvivel.perfectlib.ymk.kernelctrl.networktaskmanager.GsonBaseResponse;

import java.util.Collections;
import java.util.List;

@Gsonlizable
public final class ProductMaskResponse extends GsonBaseResponse {
    private final List<ProductMask> products = Collections.emptyList();

    public final List<ProductMask> getProducts() {
        return products;
    }

    @Gsonlizable
    public final static class ProductMask {
        private final String productGUID;
        private final GuidMask mask;
        private final long lastModified;

        public ProductMask() {
            productGUID = "";
            // A fresh GuidMask for each entry keeps getMask from returning null when the response
            // has no mask key.
            mask = new GuidMask();
            lastModified = -1L;
        }

        public final String getProductGUID() {
            return productGUID;
        }

        public final GuidMask getMask() {
            return mask;
        }

        public final long getLastModified() {
            return lastModified;
        }
    }

    @Gsonlizable
    public final static class GuidMask {
        private final List<String> itemGuids = Collections.emptyList();

        public final List<String> getItemGuids() {
            return itemGuids;
        }
    }
}
