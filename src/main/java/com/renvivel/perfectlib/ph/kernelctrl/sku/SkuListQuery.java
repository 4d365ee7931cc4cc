/*
 * A SkuQuery variant that sends its guids through a SkuArrayListHolder request instead of the
 * limit-based one. Everything else, including the reactive pipeline in query(), is inherited from
 * SkuQuery.
 */
package com.renvivel.perfectlib.ph.kernelctrl.sku;

import com.renvivel.common.network.RequestTask;
import com.renvivel.perfectlib.ph.utility.networkcache.SkuArrayListHolder;
import com.renvivel.perfectlib.ymk.kernelctrl.networkmanager.HttpRequestProviderAppender;
import com.renvivel.perfectlib.ymk.utility.networkcache.Factory;
import io.reactivex.Single;
import app.network.request.MultiRequestProvider;
import app.network.request.ResponseParser;

import java.util.List;

final class SkuListQuery extends SkuQuery {

    public SkuListQuery(SkuQuery.QueryOptions options) {
        super(options);
    }

    @Override
    public final Single buildRequest(List guids) {
        Factory.Builder builder = new SkuArrayListHolder(guids);
        builder.priority = options.priority;
        return builder.build(new RequestTask.Builder<>(new HttpRequestProviderAppender(new MultiRequestProvider(builder, 12)),
                new ResponseParser(2)));
    }
}
