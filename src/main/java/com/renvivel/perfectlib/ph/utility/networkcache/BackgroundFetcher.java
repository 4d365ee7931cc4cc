/*
 * Holds the ids and category for a background template request and turns them into an RxJava
 * Single. fetch hands this builder, with the constant 16, to a MultiRequestProvider, wraps that in
 * an HttpRequestProviderAppender and runs it through requestResponse with a Gson converter built
 * on BackgroundTypeToken and the shared Gson instance.
 */
package com.renvivel.perfectlib.ph.utility.networkcache;

import app.network.request.MultiRequestProvider;
import com.renvivel.common.network.RequestTask;
import com.renvivel.common.network.ResponseConverter;
import com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager.background.BackgroundTemplateList;
import com.renvivel.perfectlib.ymk.kernelctrl.networkmanager.HttpRequestProviderAppender;
import com.renvivel.perfectlib.ymk.kernelctrl.networktaskmanager.GsonBaseResponse;
import com.renvivel.perfectlib.ymk.utility.networkcache.Factory;
import io.reactivex.Single;

import java.util.Collection;
import java.util.Objects;

public final class BackgroundFetcher extends Factory.Builder<RequestTask.Response<BackgroundTemplateList>> {

  public final Collection ids;
  public final String category;

  /**
   * A null for either argument throws NullPointerException here, and ids is kept by reference
   * rather than copied.
   */
  public BackgroundFetcher(Collection<String> ids, String category) {
    this.ids = Objects.requireNonNull(ids);
    this.category = Objects.requireNonNull(category);
  }

  public final Single fetch() {
    return requestResponse(new RequestTask.Builder(new HttpRequestProviderAppender(new MultiRequestProvider(this, 16)),
        new ResponseConverter.GsonConverter(GsonBaseResponse.gson, new BackgroundTypeToken())));
  }

}
