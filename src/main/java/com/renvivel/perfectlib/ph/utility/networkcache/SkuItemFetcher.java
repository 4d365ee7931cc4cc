/*
 * Builds a request for one item id. fetch gives this builder and the constant 11 to a
 * MultiRequestProvider wrapped in an HttpRequestProviderAppender, decodes a ProductListResponse
 * through SkuItemTypeToken with the shared Gson instance, and returns requestResult's Single.
 */
package com.renvivel.perfectlib.ph.utility.networkcache;

import app.network.request.MultiRequestProvider;
import com.renvivel.common.network.RequestTask;
import com.renvivel.common.network.ResponseConverter;
import com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager.sku.ProductListResponse;
import com.renvivel.perfectlib.ymk.kernelctrl.networkmanager.HttpRequestProviderAppender;
import com.renvivel.perfectlib.ymk.kernelctrl.networktaskmanager.GsonBaseResponse;
import com.renvivel.perfectlib.ymk.utility.networkcache.Factory;
import io.reactivex.Single;

import java.util.Objects;

public final class SkuItemFetcher extends Factory.Builder<ProductListResponse> {

  public final String skuItemId;

  public SkuItemFetcher(String skuItemId) {
    // A null id fails here with NullPointerException rather than later at request time.
    this.skuItemId = Objects.requireNonNull(skuItemId);
  }

  public final Single fetch() {
    return requestResult(new RequestTask.Builder(new HttpRequestProviderAppender(new MultiRequestProvider(this, 11)),
        new ResponseConverter.GsonConverter(GsonBaseResponse.gson, new SkuItemTypeToken())));
  }

}
