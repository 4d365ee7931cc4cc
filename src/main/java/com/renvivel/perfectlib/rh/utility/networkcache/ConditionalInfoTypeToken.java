package com.renvivel.perfectlib.rh.utility.networkcache;

import com.renvivel.perfectlib.rh.kernelctrl.networktaskmanager.conditionalinfo.ConditionalInfoResponse;
import com.google.gson.reflect.TypeToken;

/**
 * TypeToken object for getting ConditionalInfo response
 */
class ConditionalInfoTypeToken extends TypeToken<ConditionalInfoResponse> {
    /**
     * TypeToken object for getting ConditionalInfo response
     */
    public ConditionalInfoTypeToken() {
    }
}
