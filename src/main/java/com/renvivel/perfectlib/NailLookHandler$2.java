package com.renvivel.perfectlib;

import com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager.nailLook.NailLookResponse;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * A second Gson type token for List<NailLookResponse.NailLookItem>, separate from
 * NailLookHandler$1.
 */
class NailLookHandler$2 extends TypeToken<List<NailLookResponse.NailLookItem>> {

    public NailLookHandler$2() {
    }
}
