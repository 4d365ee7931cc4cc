/*
 * Subclassing TypeToken captures SkuResponse as its type argument, so Gson can read that type
 * reflectively.
 */
package com.renvivel.perfectlib.ph.utility.networkcache;

import com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager.response.SkuResponse;
import com.google.gson.reflect.TypeToken;

/**
 * TypeToken for {@link SkuResponse}
 */
class NetworkTaskResponseTypeToken extends TypeToken<SkuResponse> {
    public NetworkTaskResponseTypeToken() {}
}
