/*
 * Builds a request that takes no input of its own. fetch uses an AppSettingRequestProvider with
 * the constant 0 instead of a MultiRequestProvider, so this builder is never handed to the
 * provider, and it decodes through NetworkResponseTypeToken with the shared Gson instance.
 * requestResult's Single carries the bare SkuSetResponse type.
 */
package com.renvivel.perfectlib.ph.utility.networkcache;

import app.network.request.AppSettingRequestProvider;
import com.renvivel.common.network.RequestTask;
import com.renvivel.common.network.ResponseConverter;
import com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager.response.SkuSetResponse;
import com.renvivel.perfectlib.ymk.kernelctrl.networkmanager.HttpRequestProviderAppender;
import com.renvivel.perfectlib.ymk.kernelctrl.networktaskmanager.GsonBaseResponse;
import com.renvivel.perfectlib.ymk.utility.networkcache.Factory;
import io.reactivex.Single;

public final class ResponseFetcher extends Factory.Builder<SkuSetResponse> {

  public ResponseFetcher() {
  }

  public final Single fetch() {
    return requestResult(new RequestTask.Builder(new HttpRequestProviderAppender(new AppSettingRequestProvider(0)),
        new ResponseConverter.GsonConverter(GsonBaseResponse.gson, new NetworkResponseTypeToken())));
  }

}
