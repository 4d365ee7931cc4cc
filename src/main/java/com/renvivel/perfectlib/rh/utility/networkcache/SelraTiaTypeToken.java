package com.renvivel.perfectlib.rh.utility.networkcache;

import com.renvivel.perfectlib.rh.kernelctrl.networktaskmanager.selratia.SelraTiaResponse2;
import com.google.gson.reflect.TypeToken;

/**
 * TypeToken object for getting selratia response
 */
class SelraTiaTypeToken extends TypeToken<SelraTiaResponse2> {
    /**
     * TypeToken object for getting selratia response
     */
    public SelraTiaTypeToken() {
    }
}
