/*
 * Builds the stock quantity request for a list of sku ids. The builder keeps the ids and gives
 * itself to a MultiRequestProvider wrapped by HttpRequestProviderAppender. The reply is decoded
 * through the shared Gson into SkuQuantityResponse. The inherited requestResponse turns the task
 * into the Single that fetch returns.
 */
package com.renvivel.perfectlib.rh.utility.networkcache;

import app.network.request.MultiRequestProvider;
import com.renvivel.common.network.RequestTask;
import com.renvivel.common.network.ResponseConverter;
import com.renvivel.perfectlib.rh.kernelctrl.networktaskmanager.skincare.SkuQuantityResponse;
import com.renvivel.perfectlib.ymk.kernelctrl.networkmanager.HttpRequestProviderAppender;
import com.renvivel.perfectlib.ymk.kernelctrl.networktaskmanager.GsonBaseResponse;
import com.renvivel.perfectlib.ymk.utility.networkcache.Factory;
import io.reactivex.Single;

import java.util.List;
import java.util.Objects;

/**
 * Factory class for request SkuQuantity
 */
public final class SkuQuantityBuilder extends Factory.Builder<RequestTask.Response<SkuQuantityResponse>> {
    /**
     * The list is held by reference, so later changes made by the caller are visible here.
     */
    public final List ids;

    /**
     * Factory class for request SkuQuantity
     *
     * @param ids a required list of string value
     */
    public SkuQuantityBuilder(List<String> ids) {
        // A null list throws NullPointerException right away rather than when the request is
        // built.
        this.ids = Objects.requireNonNull(ids);
    }

    public final Single fetch() {
        // The builder is passed as this so the provider can reach ids. The constant 18 is not used
        // by any other builder in this package.
        return requestResponse(
                new RequestTask.Builder<>(
                        new HttpRequestProviderAppender(
                                new MultiRequestProvider(
                                        this,
                                        18)),
                        new ResponseConverter.GsonConverter<>(GsonBaseResponse.gson, new SkuQuantityTypeToken())));
    }
}
