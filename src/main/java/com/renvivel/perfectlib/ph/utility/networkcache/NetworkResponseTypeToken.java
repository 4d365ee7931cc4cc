/*
 * Subclassing TypeToken captures SkuSetResponse as its type argument, so Gson can read that type
 * reflectively.
 */
package com.renvivel.perfectlib.ph.utility.networkcache;

import com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager.response.SkuSetResponse;
import com.google.gson.reflect.TypeToken;

/**
 * TypeToken for SkuSetResponse
 */
class NetworkResponseTypeToken extends TypeToken<SkuSetResponse> {
    public NetworkResponseTypeToken() {}
}
