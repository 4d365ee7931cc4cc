/*
 * Builds a request keyed by two required ids and an optional extra value. fetch passes this
 * builder and the constant 1 to a MultiRequestProvider behind an HttpRequestProviderAppender,
 * decodes a ResourceDigestResponse through SkuDetailTypeToken, and returns requestResponse's
 * Single of the wrapped response.
 */
package com.renvivel.perfectlib.ph.utility.networkcache;

import app.network.request.MultiRequestProvider;
import com.renvivel.common.network.RequestTask;
import com.renvivel.common.network.ResponseConverter;
import com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager.sku.ResourceDigestResponse;
import com.renvivel.perfectlib.ymk.kernelctrl.networkmanager.HttpRequestProviderAppender;
import com.renvivel.perfectlib.ymk.kernelctrl.networktaskmanager.GsonBaseResponse;
import com.renvivel.perfectlib.ymk.utility.networkcache.Factory;
import io.reactivex.Single;

import java.util.Objects;

public final class SkuDetailFetcher extends Factory.Builder<RequestTask.Response<ResourceDigestResponse>> {

  public final String primaryId;
  public final String secondaryId;
  public final String extra;
  
  /**
   * primaryId and secondaryId throw NullPointerException when null, while extra is stored
   * unchecked and may be null.
   */
  public SkuDetailFetcher(String primaryId, String secondaryId, String extra) {
    this.primaryId = Objects.requireNonNull(primaryId);
    this.secondaryId = Objects.requireNonNull(secondaryId);
    this.extra = extra;
  }

  public final Single fetch() {
    return requestResponse(new RequestTask.Builder(new HttpRequestProviderAppender(new MultiRequestProvider(this, 1)),
        new ResponseConverter.GsonConverter(GsonBaseResponse.gson, new SkuDetailTypeToken())));
  }

}
