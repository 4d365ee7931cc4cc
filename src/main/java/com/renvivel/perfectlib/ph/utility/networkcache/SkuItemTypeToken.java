/*
 * Gson TypeToken subclass naming ProductListResponse as the decode target for SkuItemFetcher.
 */
package com.renvivel.perfectlib.ph.utility.networkcache;

import com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager.sku.ProductListResponse;
import com.google.gson.reflect.TypeToken;

class SkuItemTypeToken extends TypeToken<ProductListResponse> {

  public SkuItemTypeToken() {}

}
