/*
 * Builds the request for one jewelry look by id. fetch gives this builder and the constant 4 to a
 * MultiRequestProvider behind an HttpRequestProviderAppender, and decodes the body with the shared
 * Gson instance into a JewelryLookResponse through JewelryLookTypeToken. requestResponse returns
 * the wrapped RequestTask.Response as a Single.
 */
package com.renvivel.perfectlib.ph.utility.networkcache;

import app.network.request.MultiRequestProvider;
import com.renvivel.common.network.RequestTask;
import com.renvivel.common.network.ResponseConverter;
import com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager.jewelryLook.JewelryLookResponse;
import com.renvivel.perfectlib.ymk.kernelctrl.networkmanager.HttpRequestProviderAppender;
import com.renvivel.perfectlib.ymk.kernelctrl.networktaskmanager.GsonBaseResponse;
import com.renvivel.perfectlib.ymk.utility.networkcache.Factory;
import io.reactivex.Single;

public final class JewelryLookFetcher extends Factory.Builder<RequestTask.Response<JewelryLookResponse>> {

  public final String jewelryLookId;

  /**
   * The id is stored as given, with no null check.
   */
  public JewelryLookFetcher(String jewelryLookId) {
    this.jewelryLookId = jewelryLookId;
  }

  public final Single fetch() {
    return requestResponse(new RequestTask.Builder(new HttpRequestProviderAppender(new MultiRequestProvider(this, 4)),
        new ResponseConverter.GsonConverter(GsonBaseResponse.gson, new JewelryLookTypeToken())));
  }

}
