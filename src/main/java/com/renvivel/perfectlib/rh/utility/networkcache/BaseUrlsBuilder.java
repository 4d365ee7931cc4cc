/*
 * Builds the request for the base URLs reply. An AppSettingRequestProvider is wrapped by
 * HttpRequestProviderAppender, and the body is decoded with the shared GsonBaseResponse Gson into
 * BaseUrlsResponse. The inherited requestResponse turns the built task into the Single that fetch
 * returns.
 */
package com.renvivel.perfectlib.rh.utility.networkcache;

import app.network.request.AppSettingRequestProvider;
import com.renvivel.common.network.RequestTask;
import com.renvivel.common.network.ResponseConverter;
import com.renvivel.perfectlib.rh.kernelctrl.networktaskmanager.skincare.BaseUrlsResponse;
import com.renvivel.perfectlib.ymk.kernelctrl.networkmanager.HttpRequestProviderAppender;
import com.renvivel.perfectlib.ymk.kernelctrl.networktaskmanager.GsonBaseResponse;
import com.renvivel.perfectlib.ymk.utility.networkcache.Factory;
import io.reactivex.Single;

/**
 * Factory class for request BaseUrlsRequest
 */
public final class BaseUrlsBuilder extends Factory.Builder<RequestTask.Response<BaseUrlsResponse>> {
    /**
     * Factory class for request BaseUrlsRequest
     */
    public BaseUrlsBuilder() {
    }

    /**
     * Each call builds a new request task. The constant passed to the provider differs from the
     * one every other builder in this package passes.
     */
    public final Single fetch() {
        // The type token carries the full generic type to the converter, so Gson decodes straight
        // into BaseUrlsResponse.
        return requestResponse(
                new RequestTask.Builder<>(
                        new HttpRequestProviderAppender(
                                new AppSettingRequestProvider(3)),
                        new ResponseConverter.GsonConverter<>(GsonBaseResponse.gson, new BaseUrlsTypeToken())));
    }


}
