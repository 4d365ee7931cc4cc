/*
 * Subclassing TypeToken captures List<Sku2> as a full generic Type that Gson can use to build a
 * typed list.
 */
package com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager.sku;

import com.renvivel.perfectlib.ph.database.ymk.sku.Sku2;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class SkuListTypeToken extends TypeToken<List<Sku2>> {
    public SkuListTypeToken() {
    }
}
