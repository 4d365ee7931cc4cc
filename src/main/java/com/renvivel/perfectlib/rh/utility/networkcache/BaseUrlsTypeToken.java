package com.renvivel.perfectlib.rh.utility.networkcache;

import com.renvivel.perfectlib.rh.kernelctrl.networktaskmanager.skincare.BaseUrlsResponse;
import com.google.gson.reflect.TypeToken;

/**
 * TypeToken object for getting BaseUrl response
 */
class BaseUrlsTypeToken extends TypeToken<BaseUrlsResponse> {

    /**
     * TypeToken object for getting BaseUrl response
     */
    public BaseUrlsTypeToken() {
    }
}
