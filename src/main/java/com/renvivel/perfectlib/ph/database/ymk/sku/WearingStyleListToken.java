/*
 * Gson type token for decoding the wearing-style list of ItemPatternGroup objects.
 */
package com.renvivel.perfectlib.ph.database.ymk.sku;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class WearingStyleListToken extends TypeToken<List<Sku2.SkuItem.SkuItemInfo.ItemPatternGroup>> {
    public WearingStyleListToken() {
    }
}
