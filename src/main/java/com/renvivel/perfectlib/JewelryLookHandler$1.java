/*
 * Captures the generic type List of JewelryLookItem so Gson can turn a JSON array into that list
 * at runtime.
 */
package com.renvivel.perfectlib;

import com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager.jewelryLook.JewelryLookResponse;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class JewelryLookHandler$1 extends TypeToken<List<JewelryLookResponse.JewelryLookItem>> {
    public JewelryLookHandler$1() {}
}
