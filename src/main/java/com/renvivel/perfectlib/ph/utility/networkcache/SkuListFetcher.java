/*
 * Builds a request over a collection of SKU ids. fetch passes this builder and the constant 0 to a
 * MultiRequestProvider behind an HttpRequestProviderAppender, decodes a ResourceListResponse
 * through SkuListTypeToken, and returns requestResponse's Single of the wrapped response.
 */
package com.renvivel.perfectlib.ph.utility.networkcache;

import app.network.request.MultiRequestProvider;
import com.renvivel.common.network.RequestTask;
import com.renvivel.common.network.ResponseConverter;
import com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager.sku.ResourceListResponse;
import com.renvivel.perfectlib.ymk.kernelctrl.networkmanager.HttpRequestProviderAppender;
import com.renvivel.perfectlib.ymk.kernelctrl.networktaskmanager.GsonBaseResponse;
import com.renvivel.perfectlib.ymk.utility.networkcache.Factory;
import io.reactivex.Single;

import java.util.Collection;
import java.util.Objects;

public final class SkuListFetcher extends Factory.Builder<RequestTask.Response<ResourceListResponse>> {

  public final Collection skuIds;

  public SkuListFetcher(Collection<String> skuIds) {
    // A null collection throws NullPointerException. The collection is kept by reference, so
    // changes the caller makes stay visible through skuIds.
    this.skuIds = Objects.requireNonNull(skuIds);
  }

  public final Single fetch() {
    return requestResponse(new RequestTask.Builder(new HttpRequestProviderAppender(new MultiRequestProvider(this, 0)),
        new ResponseConverter.GsonConverter(GsonBaseResponse.gson, new SkuListTypeToken())));
  }

}
