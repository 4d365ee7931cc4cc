package com.renvivel.perfectlib.rh.utility.networkcache;

import com.renvivel.perfectlib.rh.kernelctrl.networktaskmanager.skincare.SkuQuantityResponse;
import com.google.gson.reflect.TypeToken;

/**
 * TypeToken object for getting skuquantity response
 */
class SkuQuantityTypeToken extends TypeToken<SkuQuantityResponse> {
    /**
     * TypeToken object for getting skuquantity response
     */
    public SkuQuantityTypeToken() {
    }
}
