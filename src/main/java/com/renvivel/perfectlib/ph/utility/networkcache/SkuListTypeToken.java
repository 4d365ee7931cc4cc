/*
 * Gson TypeToken subclass naming ResourceListResponse as the decode target for SkuListFetcher.
 */
package com.renvivel.perfectlib.ph.utility.networkcache;

import com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager.sku.ResourceListResponse;
import com.google.gson.reflect.TypeToken;

class SkuListTypeToken extends TypeToken<ResourceListResponse> {

  public SkuListTypeToken() {}

}
