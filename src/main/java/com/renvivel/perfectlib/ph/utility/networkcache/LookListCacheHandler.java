/*
 * Implements the cache strategy for the look list. A network response passes through
 * convertResponse, which stores it as JSON in the provider's preferences and returns it unchanged,
 * and getFromCache answers from that stored copy. A cache miss and a read error both become an
 * already-failed future, so callers never receive a null look list from the cache path.
 */
package com.renvivel.perfectlib.ph.utility.networkcache;

import com.renvivel.common.utility.CacheStrategies;
import com.renvivel.common.utility.Log;
import com.renvivel.perfectlib.ph.kernelctrl.networktaskmanager.look.LookResponse;
import com.renvivel.perfectlib.ymk.kernelctrl.networktaskmanager.GsonBaseResponse;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.MissingResourceException;

final class LookListCacheHandler implements CacheStrategies.CacheHandler<LookResponse, LookResponse> {
    public final GetLookListCacheProvider provider = GetLookListCacheProvider.INSTANCE;

    public LookListCacheHandler() {
    }

    @Override
    public final LookResponse convertResponse(LookResponse object) {
        LookResponse response = object;
        // Writing before returning means every converted response replaces the cached copy, even
        // when the caller only wanted the value.
        this.updateCache(response);
        return response;
    }

    public final void updateCache(LookResponse response) {
        Log.log(3, "DataHandlers1", "[" + LookListCacheHandler.class.getName() + "]updateCache:" + response);
        // There is a single key, so only the latest response is kept and each write serializes the
        // whole object again.
        this.provider.preferences.putStringIfChanged("cacheKey", GsonBaseResponse.gson.toJson(response));
    }

    @Override
    public final ListenableFuture<LookResponse> getFromCache() {
        try {
            LookResponse response = this.provider.loadLookList();
            if (response != null) {
                Log.log(3, "DataHandlers1", "[" + LookListCacheHandler.class.getName() + "]getFromCache:" + response);
                return Futures.immediateFuture(response);
            }
        } catch (Throwable e) {
            // Errors from reading or parsing the stored text are carried in the future instead of
            // being thrown.
            return Futures.immediateFailedFuture(e);
        }

        // A plain miss is reported with MissingResourceException, which tells it apart from the
        // error path above.
        return Futures.immediateFailedFuture(new MissingResourceException(null, null, null));
    }
}
