/*
 * Gson TypeToken subclass that names ProductGuidResponse as the decode target for
 * SkuCollectionFetcher.
 */
package com.renvivel.perfectlib.ph.utility.networkcache;

import com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager.sku.ProductGuidResponse;
import com.google.gson.reflect.TypeToken;

class SkuCollectionTypeToken extends TypeToken<ProductGuidResponse> {

  public SkuCollectionTypeToken() {}

}
