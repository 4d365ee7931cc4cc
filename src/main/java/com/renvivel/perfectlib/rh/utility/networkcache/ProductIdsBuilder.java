/*
 * Builds the request for product payloads by id. The id list is kept on the builder, which passes
 * itself to a MultiRequestProvider wrapped by HttpRequestProviderAppender. The reply is decoded
 * through the shared Gson into ProductIdsResponse. The inherited requestResponse turns that task
 * into the Single returned by fetch.
 */
package com.renvivel.perfectlib.rh.utility.networkcache;

import app.network.request.MultiRequestProvider;
import com.renvivel.common.network.RequestTask;
import com.renvivel.common.network.ResponseConverter;
import com.renvivel.perfectlib.rh.kernelctrl.networktaskmanager.skincare.ProductIdsResponse;
import com.renvivel.perfectlib.ymk.kernelctrl.networkmanager.HttpRequestProviderAppender;
import com.renvivel.perfectlib.ymk.kernelctrl.networktaskmanager.GsonBaseResponse;
import com.renvivel.perfectlib.ymk.utility.networkcache.Factory;
import io.reactivex.Single;

import java.util.List;
import java.util.Objects;

/**
 * Factory class for request ProductIdsRequest
 */
public final class ProductIdsBuilder extends Factory.Builder<RequestTask.Response<ProductIdsResponse>> {
    /**
     * The caller's list is kept by reference, not copied, and the provider reaches it through the
     * builder instance.
     */
    public final List productIds;

    /**
     * Factory class for request ProductIdsRequest
     *
     * @param productIds a required list of string value
     */
    public ProductIdsBuilder(List<String> productIds) {
        // A null list is rejected with NullPointerException at construction.
        this.productIds = Objects.requireNonNull(productIds);
    }

    public final Single fetch() {
        // Handing over this lets the provider read productIds. The constant 19 is not used by any
        // other builder in this package.
        return requestResponse(
                new RequestTask.Builder<>(
                        new HttpRequestProviderAppender(
                                new MultiRequestProvider(
                                        this,
                                        19)),
                        new ResponseConverter.GsonConverter<>(GsonBaseResponse.gson, new ProductIdsTypeToken())));
    }
}
