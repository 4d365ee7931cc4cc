/*
 * Builds a request over a list of SKU codes. fetch gives this builder and the constant 8 to a
 * MultiRequestProvider wrapped in an HttpRequestProviderAppender, decodes a ProductGuidResponse
 * through SkuCollectionTypeToken and the shared Gson instance, and returns requestResult's Single.
 */
package com.renvivel.perfectlib.ph.utility.networkcache;

import app.network.request.MultiRequestProvider;
import com.renvivel.common.network.RequestTask;
import com.renvivel.common.network.ResponseConverter;
import com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager.sku.ProductGuidResponse;
import com.renvivel.perfectlib.ymk.kernelctrl.networkmanager.HttpRequestProviderAppender;
import com.renvivel.perfectlib.ymk.kernelctrl.networktaskmanager.GsonBaseResponse;
import com.renvivel.perfectlib.ymk.utility.networkcache.Factory;
import com.google.common.collect.ImmutableList;
import io.reactivex.Single;

import java.util.Collection;

public final class SkuCollectionFetcher extends Factory.Builder<ProductGuidResponse> {

  public final ImmutableList skuCodes;

  public SkuCollectionFetcher(Collection<String> skuCodes) {
    // The immutable copy fixes the codes at construction, and a null collection or null entry
    // throws NullPointerException.
    this.skuCodes = ImmutableList.copyOf(skuCodes);
  }

  public final Single fetch() {
    return requestResult(new RequestTask.Builder(new HttpRequestProviderAppender(new MultiRequestProvider(this, 8)),
        new ResponseConverter.GsonConverter(GsonBaseResponse.gson, new SkuCollectionTypeToken())));
  }

}
