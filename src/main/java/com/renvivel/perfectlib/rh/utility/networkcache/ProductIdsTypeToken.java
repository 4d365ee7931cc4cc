package com.renvivel.perfectlib.rh.utility.networkcache;

import com.renvivel.perfectlib.rh.kernelctrl.networktaskmanager.skincare.ProductIdsResponse;
import com.google.gson.reflect.TypeToken;

/**
 * TypeToken object for getting ProductIds response
 */
class ProductIdsTypeToken extends TypeToken<ProductIdsResponse> {
    /**
     * TypeToken object for getting ProductIds response
     */
    public ProductIdsTypeToken() {
    }
}
