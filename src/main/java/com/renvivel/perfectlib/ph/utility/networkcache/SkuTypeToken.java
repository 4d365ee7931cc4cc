/*
 * Subclassing TypeToken captures SkuListResponse as its type argument, so Gson can read that type
 * reflectively.
 */
package com.renvivel.perfectlib.ph.utility.networkcache;

import com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager.sku.SkuListResponse;
import com.google.gson.reflect.TypeToken;

/**
 * TypeToken for {@link SkuListResponse}
 */
class SkuTypeToken extends TypeToken<SkuListResponse> {
    public SkuTypeToken() {}
}
