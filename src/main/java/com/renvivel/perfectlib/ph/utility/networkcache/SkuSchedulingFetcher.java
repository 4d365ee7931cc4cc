/*
 * Builds a request for one SKU code with an optional locale, passing this builder and the constant
 * 14 to a MultiRequestProvider behind an HttpRequestProviderAppender. It decodes through
 * SkuTypeToken into the wrapped SkuListResponse and moves the resulting Single onto RxJava's io
 * scheduler.
 */
package com.renvivel.perfectlib.ph.utility.networkcache;

import app.network.request.MultiRequestProvider;
import com.renvivel.common.network.RequestTask;
import com.renvivel.common.network.ResponseConverter;
import com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager.sku.SkuListResponse;
import com.renvivel.perfectlib.ymk.kernelctrl.networkmanager.HttpRequestProviderAppender;
import com.renvivel.perfectlib.ymk.kernelctrl.networktaskmanager.GsonBaseResponse;
import com.renvivel.perfectlib.ymk.utility.networkcache.Factory;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import java.util.Objects;

public final class SkuSchedulingFetcher extends Factory.Builder<RequestTask.Response<SkuListResponse>> {

  public final String skuCode;
  public final String locale;

  /**
   * skuCode must be non-null, while locale may be null.
   */
  public SkuSchedulingFetcher(String skuCode, String locale) {
    this.skuCode = Objects.requireNonNull(skuCode);
    this.locale = locale;
  }

  public final Single fetch() {
    final Single single = requestResponse(new RequestTask.Builder(new HttpRequestProviderAppender(new MultiRequestProvider(this, 14)),
        new ResponseConverter.GsonConverter(GsonBaseResponse.gson, new SkuTypeToken())));
    // subscribeOn runs the request off the subscribing thread, and observeOn keeps the success or
    // error callback on io as well. Callers that need another thread must add their own observeOn.
    return single.subscribeOn(Schedulers.io())
                 .observeOn(Schedulers.io());
  }

}
