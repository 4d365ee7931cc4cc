package com.renvivel.perfectlib.rh.kernelctrl.networktaskmanager.skincare;

import com.renvivel.common.gson.Gsonlizable;
import com.renvivel.perfectlib.ymk.kernelctrl.networktaskmanager.GsonBaseResponse;
import com.google.gson.JsonElement;

/**
 * Response holding the products.
 */
@Gsonlizable
@SuppressWarnings("unused")
public final class ProductsResponse extends GsonBaseResponse {

    /**
     * Empty Constructor
     */
    public ProductsResponse() {
    }

    /**
     * Null when the response has no result object, so callers must check it before use. The same
     * applies to the products field inside it.
     */
    public final ProductsResult result = null;

    /**
     * Holder for products information
     */
    @Gsonlizable
    public static final class ProductsResult {

        /**
         * Json Element from products
         */
        public final JsonElement products = null;
    }

}
