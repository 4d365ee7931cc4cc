/*
 * Builds a request for one SKU id. fetch passes this builder and the constant 9 to a
 * MultiRequestProvider behind an HttpRequestProviderAppender, decodes a SkuItemListResponse
 * through SdkTypeToken with the shared Gson instance, and returns requestResult's Single of the
 * bare response.
 */
package com.renvivel.perfectlib.ph.utility.networkcache;

import app.network.request.MultiRequestProvider;
import com.renvivel.common.network.RequestTask;
import com.renvivel.common.network.ResponseConverter;
import com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager.sdk.SkuItemListResponse;
import com.renvivel.perfectlib.ymk.kernelctrl.networkmanager.HttpRequestProviderAppender;
import com.renvivel.perfectlib.ymk.kernelctrl.networktaskmanager.GsonBaseResponse;
import com.renvivel.perfectlib.ymk.utility.networkcache.Factory;
import io.reactivex.Single;

import java.util.Objects;

public final class SkuSdkFetcher extends Factory.Builder<SkuItemListResponse> {
  public final String skuId;

  /**
   * A null id throws NullPointerException at construction.
   */
  public SkuSdkFetcher(String skuId) {
    this.skuId = Objects.requireNonNull(skuId);
  }

  public final Single fetch() {
    // execute network request.
    return requestResult(new RequestTask.Builder(new HttpRequestProviderAppender(new MultiRequestProvider(this, 9)),
        new ResponseConverter.GsonConverter(GsonBaseResponse.gson, new SdkTypeToken())
    ));
  }
}
