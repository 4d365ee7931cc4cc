/*
 * Gson TypeToken subclass that names ResourceDigestResponse as the type SkuDetailFetcher's
 * converter decodes into.
 */
package com.renvivel.perfectlib.ph.utility.networkcache;

import com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager.sku.ResourceDigestResponse;
import com.google.gson.reflect.TypeToken;

class SkuDetailTypeToken extends TypeToken<ResourceDigestResponse> {

  public SkuDetailTypeToken() {}

}
