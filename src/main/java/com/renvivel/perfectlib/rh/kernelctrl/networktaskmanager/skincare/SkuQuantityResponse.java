/*
 * Maps a reply listing a quantity for each sku id. Missing keys default to an empty list, an empty
 * id and a quantity of -1.
 */
package com.renvivel.perfectlib.rh.kernelctrl.networktaskmanager.skincare;

import com.renvivel.common.gson.Gsonlizable;
import com.renvivel.perfectlib.ymk.kernelctrl.networktaskmanager.GsonBaseResponse;

import java.util.Collections;
import java.util.List;

/**
 * Response holding the sku quantities.
 */
@Gsonlizable
@SuppressWarnings("unused")
public final class SkuQuantityResponse extends GsonBaseResponse {

    /**
     * Empty Constructor
     */
    public SkuQuantityResponse() {
    }

    /**
     * List of sku quantity object
     */
    public final List<SkuQuantity> results = Collections.emptyList();

    @SuppressWarnings("WeakerAccess")
    @Gsonlizable
    public static final class SkuQuantity {

        /**
         * Empty Constructor
         */
        public SkuQuantity() {
            skuId = "";
            // -1 separates a missing qty from a reported quantity of zero.
            qty = -1;
        }

        /**
         * It is set to an empty string in the constructor, so a value Gson writes by reflection is
         * what reads see.
         */
        public final String skuId;

        public final int qty;
    }
}
