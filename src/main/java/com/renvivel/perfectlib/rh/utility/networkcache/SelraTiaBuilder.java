/*
 * Fetches the shade finder reply with caching. The network request decodes into SelraTiaResponse2
 * through the shared Gson, and CacheStrategies.requestAlwaysNetwork pairs it with a new
 * SelraTiaCacheStrategy. That strategy can write a reply to preferences and read it back as a
 * future.
 */
package com.renvivel.perfectlib.rh.utility.networkcache;

import app.network.request.AppSettingRequestProvider;
import com.renvivel.common.network.RequestTask;
import com.renvivel.common.network.ResponseConverter;
import com.renvivel.common.utility.CacheStrategies;
import com.renvivel.perfectlib.rh.kernelctrl.networktaskmanager.selratia.SelraTiaResponse2;
import com.renvivel.perfectlib.ymk.kernelctrl.networkmanager.HttpRequestProviderAppender;
import com.renvivel.perfectlib.ymk.kernelctrl.networktaskmanager.GsonBaseResponse;
import com.renvivel.perfectlib.ymk.utility.networkcache.Factory;
import io.reactivex.Single;

/**
 * Factory class for request SelraTiaRequest2
 */
public final class SelraTiaBuilder extends Factory.Builder<SelraTiaResponse2> {
    /**
     * Factory class for request SelraTiaRequest2
     */
    public SelraTiaBuilder() {
    }

    /**
     * Unlike the other builders here, this one uses requestResult, matching a type parameter of
     * the bare SelraTiaResponse2 instead of a RequestTask.Response wrapper.
     */
    public final Single fetch() {
        // Each call makes a new strategy, and with it a new RecommendInfoCacheProvider, alongside
        // the network result.
        return CacheStrategies.requestAlwaysNetwork(
                new SelraTiaCacheStrategy(),
                requestResult(
                        new RequestTask.Builder<>(
                                new HttpRequestProviderAppender(
                                        new AppSettingRequestProvider(1)),
                                new ResponseConverter.GsonConverter<>(GsonBaseResponse.gson, new SelraTiaTypeToken()))));
    }
}
