/*
 * Builds the request for one look by id, flagged as a prefetch or not, and returns it as a Single
 * that does its work on RxJava's io scheduler. The call goes through a MultiRequestProvider given
 * this builder and the constant 5, and the Gson converter decodes a LookResponse via
 * LookTypeToken. doOnSuccess hands each successful response to a ResponseConsumer built from this
 * builder before the subscriber sees it, and an exception thrown there turns the Single into an
 * error.
 */
package com.renvivel.perfectlib.ph.utility.networkcache;

import app.network.request.MultiRequestProvider;
import com.renvivel.common.network.RequestTask;
import com.renvivel.common.network.ResponseConverter;
import com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager.look.LookResponse;
import com.renvivel.perfectlib.ymk.kernelctrl.networkmanager.HttpRequestProviderAppender;
import com.renvivel.perfectlib.ymk.kernelctrl.networktaskmanager.GsonBaseResponse;
import com.renvivel.perfectlib.ymk.utility.networkcache.Factory;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

public final class LookFetcher extends Factory.Builder<RequestTask.Response<LookResponse>> {

  public final String lookId;

  /**
   * Carried with the builder for whatever receives it; fetch itself never reads it.
   */
  public final boolean prefetch;

  /**
   * Neither value is validated, so lookId may be null.
   */
  public LookFetcher(String lookId, boolean prefetch) {
    this.lookId = lookId;
    this.prefetch = prefetch;
  }

  /**
   * Subscription and result delivery both run on Schedulers.c, and the ResponseConsumer
   * receives this builder so it can see lookId and prefetch.
   */
  public final Single fetch() {

    // execute network request.
    final Single single = requestResponse(new RequestTask.Builder(new HttpRequestProviderAppender(new MultiRequestProvider(this, 5)),
                                                    new ResponseConverter.GsonConverter(GsonBaseResponse.gson, new LookTypeToken())));

    // add schedulers.
    return single.subscribeOn(Schedulers.io())
                 .observeOn(Schedulers.io())
                 .doOnSuccess(new ResponseConsumer(this));

  }

}
