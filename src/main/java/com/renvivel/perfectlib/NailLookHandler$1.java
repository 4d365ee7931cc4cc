package com.renvivel.perfectlib;

import com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager.nailLook.NailLookResponse;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Gson type token that keeps the List<NailLookResponse.NailLookItem> element type, which erasure
 * would otherwise lose.
 */
class NailLookHandler$1 extends TypeToken<List<NailLookResponse.NailLookItem>> {

    public NailLookHandler$1() {
    }
}
