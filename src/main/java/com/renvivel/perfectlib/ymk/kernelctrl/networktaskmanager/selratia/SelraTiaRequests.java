/*
 * Creates the two SelraTia requests, each as an RxJava SingleDefer from a typed builder. Both
 * follow the same pattern and differ only in the provider argument (7 or 8), the builder and the
 * type token. Each call builds a new request chain, so the two requests share nothing but the Gson
 * instance in GsonBaseResponse.
 */
package com.renvivel.perfectlib.ymk.kernelctrl.networktaskmanager.selratia;

import app.network.request.AppSettingRequestProvider;
import com.renvivel.common.network.RequestTask;
import com.renvivel.common.network.ResponseConverter;
import com.renvivel.perfectlib.ymk.kernelctrl.networkmanager.HttpRequestProviderAppender;
import com.renvivel.perfectlib.ymk.kernelctrl.networktaskmanager.GsonBaseResponse;

public abstract class SelraTiaRequests {
    public static io.reactivex.internal.operators.single.SingleDefer createSelraTiaModeRequest() {
        // Provider argument 7 pairs with the mode token. Its result is SelraTiaModeResponse, whose
        // only payload is a mode string.
        return new SelraTiaModeRequestBuilder().build(new RequestTask.Builder<>(new HttpRequestProviderAppender(new AppSettingRequestProvider(7)), new ResponseConverter.GsonConverter<>(GsonBaseResponse.gson, new SelraTiaModeTypeToken())));
    }

    public static io.reactivex.internal.operators.single.SingleDefer createSelraTiaSettingsRequest() {
        // Provider argument 8 pairs with the settings token. Its result has the lastModified and
        // custom-feature shape used by the other settings responses.
        return new SelraTiaSettingsRequestBuilder().build(new RequestTask.Builder<>(new HttpRequestProviderAppender(new AppSettingRequestProvider(8)), new ResponseConverter.GsonConverter<>(GsonBaseResponse.gson, new SelraTiaSettingsTypeToken())));
    }
}
