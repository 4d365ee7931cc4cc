/*
 * Builds the request for one nail look by id. fetch passes this builder and the constant 7 to a
 * MultiRequestProvider wrapped in an HttpRequestProviderAppender, decodes the body as a
 * NailLookResponse through NailLookTypeToken and the shared Gson instance, and returns
 * requestResponse's Single of the wrapped response.
 */
package com.renvivel.perfectlib.ph.utility.networkcache;

import app.network.request.MultiRequestProvider;
import com.renvivel.common.network.RequestTask;
import com.renvivel.common.network.ResponseConverter;
import com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager.nailLook.NailLookResponse;
import com.renvivel.perfectlib.ymk.kernelctrl.networkmanager.HttpRequestProviderAppender;
import com.renvivel.perfectlib.ymk.kernelctrl.networktaskmanager.GsonBaseResponse;
import com.renvivel.perfectlib.ymk.utility.networkcache.Factory;
import io.reactivex.Single;

public final class NailLookFetcher extends Factory.Builder<RequestTask.Response<NailLookResponse>> {

  public final String nailLookId;

  /**
   * The id is stored without a null check.
   */
  public NailLookFetcher(String nailLookId) {
    this.nailLookId = nailLookId;
  }

  public final Single fetch() {
    return requestResponse(new RequestTask.Builder(new HttpRequestProviderAppender(new MultiRequestProvider(this, 7)),
        new ResponseConverter.GsonConverter(GsonBaseResponse.gson, new NailLookTypeToken())));
  }

}
