/*
 * Models a response listing SKU groups, each with a GUID, a product ID and its SKU items, each
 * item holding its own GUID and shadetId. All fields start as empty strings or empty lists, so any
 * field that deserialization never sets reads as empty rather than null.
 */
package com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager.sdk;

import com.renvivel.common.gson.Gsonlizable;
import com.renvivel.perfectlib.ymk.kernelctrl.networktaskmanager.GsonBaseResponse;

import java.util.Collections;
import java.util.List;

@Gsonlizable
public class SkuItemListResponse extends GsonBaseResponse {
    /**
     * getResult hands out this same list instance, so callers share what was read from the
     * response.
     */
    private final List<SkuGroup> result = Collections.emptyList();

    private SkuItemListResponse() {
    }

    public final List<SkuGroup> getResult() {
        return result;
    }

    @Gsonlizable
    public final static class SkuGroup {
        public final String skuGUID;
        public final String productId;
        public final List<SkuItem> items;

        private SkuGroup() {
            skuGUID = "";
            productId = "";
            items = Collections.emptyList();
        }
    }

    @Gsonlizable
    public final static class SkuItem {
        public final String skuItemGUID;
        public final String shadetId;

        private SkuItem() {
            skuItemGUID = "";
            shadetId = "";
        }
    }
}
