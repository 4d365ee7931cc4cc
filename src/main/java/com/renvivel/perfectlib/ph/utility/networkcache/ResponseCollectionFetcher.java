package com.renvivel.perfectlib.ph.utility.networkcache;

import app.network.request.MultiRequestProvider;
import com.renvivel.common.network.RequestTask;
import com.renvivel.common.network.ResponseConverter;
import com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager.response.SkuResponse;
import com.renvivel.perfectlib.ymk.kernelctrl.networkmanager.HttpRequestProviderAppender;
import com.renvivel.perfectlib.ymk.kernelctrl.networktaskmanager.GsonBaseResponse;
import com.renvivel.perfectlib.ymk.utility.networkcache.Factory;
import io.reactivex.Single;

import java.util.Collection;
import java.util.Objects;

/**
 * Builder for an item collection request over a collection of ids; fetch returns the bare
 * SkuResponse.
 */
public final class ResponseCollectionFetcher extends Factory.Builder<SkuResponse> {

  public final Collection responseIds;

  public ResponseCollectionFetcher(Collection<String> skuCodes) {
    // The constructor parameter is stored as responseIds; null is rejected at construction.
    this.responseIds = Objects.requireNonNull(skuCodes);
  }

  public final Single fetch() {
    // Request type 13, parsed through NetworkTaskResponseTypeToken with the shared Gson instance.
    return requestResult(new RequestTask.Builder(new HttpRequestProviderAppender(new MultiRequestProvider(this, 13)),
        new ResponseConverter.GsonConverter(GsonBaseResponse.gson, new NetworkTaskResponseTypeToken())));
  }

}
