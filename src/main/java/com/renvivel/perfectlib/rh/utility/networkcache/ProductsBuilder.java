/*
 * Builds the request for the products reply, which carries its products as a raw JsonElement under
 * result. The request comes from an AppSettingRequestProvider wrapped by
 * HttpRequestProviderAppender and is decoded with the shared Gson. The inherited requestResponse
 * turns it into the Single returned by fetch.
 */
package com.renvivel.perfectlib.rh.utility.networkcache;

import app.network.request.AppSettingRequestProvider;
import com.renvivel.common.network.RequestTask;
import com.renvivel.common.network.ResponseConverter;
import com.renvivel.perfectlib.rh.kernelctrl.networktaskmanager.skincare.ProductsResponse;
import com.renvivel.perfectlib.ymk.kernelctrl.networkmanager.HttpRequestProviderAppender;
import com.renvivel.perfectlib.ymk.kernelctrl.networktaskmanager.GsonBaseResponse;
import com.renvivel.perfectlib.ymk.utility.networkcache.Factory;
import io.reactivex.Single;

/**
 * Factory class for request ProductsRequest
 */
public final class ProductsBuilder extends Factory.Builder<RequestTask.Response<ProductsResponse>> {
    /**
     * Factory class for request ProductsRequest
     */
    public ProductsBuilder() {
    }

    /**
     * Each call builds a new task. No state is kept between calls, because the builder has no
     * fields.
     */
    public final Single fetch() {
        // The body is decoded only down to ProductsResponse; the products element is left as raw
        // JSON for callers to interpret.
        return requestResponse(
                new RequestTask.Builder<>(
                        new HttpRequestProviderAppender(
                                new AppSettingRequestProvider(2)),
                        new ResponseConverter.GsonConverter<>(
                                GsonBaseResponse.gson, new ProductsTypeToken())));
    }
}
