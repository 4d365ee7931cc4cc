package com.renvivel.perfectlib.ph.utility.networkcache;

import com.renvivel.common.network.RequestTask;
import com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager.look.LookResponse;
import io.reactivex.functions.Consumer;

public final class ResponseConsumer implements Consumer<RequestTask.Response> {
    public final LookFetcher request;

    public ResponseConsumer(LookFetcher request) {
        this.request = request;
    }

    @Override
    public final void accept(RequestTask.Response response) {
        // 304 means the server copy is unchanged, so the cache is left as it is
        if (!request.prefetch && response.getResponseCode() != 304) {
            // A fresh handler is enough because all handlers share the provider singleton and its
            // preferences.
            new LookListCacheHandler().updateCache((LookResponse) response.getResult());
        }

    }
}
