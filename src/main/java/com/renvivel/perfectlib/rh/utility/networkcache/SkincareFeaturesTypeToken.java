package com.renvivel.perfectlib.rh.utility.networkcache;

import com.renvivel.perfectlib.rh.kernelctrl.networktaskmanager.skincare.SkincareFeaturesResponse;
import com.google.gson.reflect.TypeToken;

/**
 * TypeToken object for getting skincare features response
 */
class SkincareFeaturesTypeToken extends TypeToken<SkincareFeaturesResponse> {

    /**
     * TypeToken object for getting skincare features response
     */
    public SkincareFeaturesTypeToken() {
    }
}
