package com.renvivel.perfectlib.rh.utility.networkcache;

import com.renvivel.perfectlib.rh.kernelctrl.networktaskmanager.skincare.ProductsResponse;
import com.google.gson.reflect.TypeToken;

/**
 * TypeToken object for getting Products response
 */
class ProductsTypeToken extends TypeToken<ProductsResponse> {
    /**
     * TypeToken object for getting Products response
     */
    public ProductsTypeToken() {
    }
}
