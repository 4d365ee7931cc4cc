/*
 * Builds the request for conditional info on a collection of ids. The builder keeps the ids and
 * hands itself to a MultiRequestProvider wrapped by HttpRequestProviderAppender. The reply is
 * decoded with the shared Gson into ConditionalInfoResponse. The inherited requestResponse wraps
 * the task in the Single that fetch returns.
 */
package com.renvivel.perfectlib.rh.utility.networkcache;

import app.network.request.MultiRequestProvider;
import com.renvivel.common.network.RequestTask;
import com.renvivel.common.network.ResponseConverter;
import com.renvivel.perfectlib.rh.kernelctrl.networktaskmanager.conditionalinfo.ConditionalInfoResponse;
import com.renvivel.perfectlib.ymk.kernelctrl.networkmanager.HttpRequestProviderAppender;
import com.renvivel.perfectlib.ymk.kernelctrl.networktaskmanager.GsonBaseResponse;
import com.renvivel.perfectlib.ymk.utility.networkcache.Factory;
import io.reactivex.Single;

import java.util.Collection;
import java.util.Objects;

/**
 * Factory class for request ConditionalInfo
 */
public final class ConditionalInfoBuilder extends Factory.Builder<RequestTask.Response<ConditionalInfoResponse>> {
    /**
     * The reference itself is stored, not a copy, so later changes the caller makes to the
     * collection are visible through this field.
     */
    public final Collection ids;

    /**
     * Factory class for request ConditionalInfo
     *
     * @param ids a required collection of string values
     */
    public ConditionalInfoBuilder(Collection<String> ids) {
        // A null collection fails here with NullPointerException, at construction rather than when
        // fetch runs.
        this.ids = Objects.requireNonNull(ids);
    }

    public final Single fetch() {
        // The builder passes itself as this, so the provider receives the object holding ids. The
        // constant 17 differs from those of the other builders in this package.
        return requestResponse(
                new RequestTask.Builder<>(
                        new HttpRequestProviderAppender(
                                new MultiRequestProvider(
                                        this,
                                        17)),
                        new ResponseConverter.GsonConverter<>(GsonBaseResponse.gson, new ConditionalInfoTypeToken())));
    }
}
