/*
 * Gson TypeToken subclass giving SkuItemListResponse as the decode target for SkuSdkFetcher.
 */
package com.renvivel.perfectlib.ph.utility.networkcache;

import com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager.sdk.SkuItemListResponse;
import com.google.gson.reflect.TypeToken;

class SdkTypeToken extends TypeToken<SkuItemListResponse> {
  public SdkTypeToken() {}
}
