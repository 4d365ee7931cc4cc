/*
 * Builds the request for the skincare features reply. An AppSettingRequestProvider is wrapped by
 * HttpRequestProviderAppender, and the body is decoded with the shared Gson into
 * SkincareFeaturesResponse. The inherited requestResponse turns the task into the Single returned
 * by fetch.
 */
package com.renvivel.perfectlib.rh.utility.networkcache;

import app.network.request.AppSettingRequestProvider;
import com.renvivel.common.network.RequestTask;
import com.renvivel.common.network.ResponseConverter;
import com.renvivel.perfectlib.rh.kernelctrl.networktaskmanager.skincare.SkincareFeaturesResponse;
import com.renvivel.perfectlib.ymk.kernelctrl.networkmanager.HttpRequestProviderAppender;
import com.renvivel.perfectlib.ymk.kernelctrl.networktaskmanager.GsonBaseResponse;
import com.renvivel.perfectlib.ymk.utility.networkcache.Factory;
import io.reactivex.Single;

/**
 * Factory class for request SkincareFeaturesRequest
 */
public final class SkincareFeaturesBuilder extends Factory.Builder<RequestTask.Response<SkincareFeaturesResponse>> {

    /**
     * Constructor
     */
    public SkincareFeaturesBuilder() {
    }

    /**
     * Each call builds a new task. This builder holds no fields, so repeated calls produce
     * identical requests.
     */
    public final Single fetch() {
        // The constant passed here is distinct from the one every other builder in this package
        // passes.
        return requestResponse(
                new RequestTask.Builder<>(
                        new HttpRequestProviderAppender(
                                new AppSettingRequestProvider(4)),
                        new ResponseConverter.GsonConverter<>(GsonBaseResponse.gson, new SkincareFeaturesTypeToken())));
    }
}
