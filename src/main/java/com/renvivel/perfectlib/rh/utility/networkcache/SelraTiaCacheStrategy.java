/*
 * Lets the shade finder request keep its last reply. convertResponse serializes each reply with
 * the shared Gson into a preferences string, writes the cache's components and passes the reply on
 * unchanged. getFromCache parses that string back into a completed future. Both methods share one
 * RecommendInfoCacheProvider, whose PreferencesCache convertResponse creates if it is still unset.
 * An empty or missing string yields a failed future instead of a value.
 */
package com.renvivel.perfectlib.rh.utility.networkcache;

import android.text.TextUtils;

import com.renvivel.common.cache.CacheProviders$StringPreferenceCacheProvider;
import com.renvivel.common.cache.PreferencesCache;
import com.renvivel.common.utility.CacheStrategies;
import com.renvivel.perfectlib.rh.kernelctrl.networktaskmanager.selratia.SelraTiaResponse2;
import com.renvivel.perfectlib.ymk.kernelctrl.networktaskmanager.GsonBaseResponse;
import com.google.common.collect.ImmutableList;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.Iterator;
import java.util.MissingResourceException;
import java.util.Objects;

/**
 * Stores the shade finder response in the preferences cache and reads it back
 */
public final class SelraTiaCacheStrategy implements CacheStrategies.CacheHandler<SelraTiaResponse2, SelraTiaResponse2> {

    public final Gson gson = GsonBaseResponse.gson;
    /**
     * Each strategy instance has one provider, and writes and reads both go through it.
     */
    public final CacheProviders$StringPreferenceCacheProvider stringCacheProvider;
    public final Type type;

    /**
     * Cache handler for shade finder
     */
    public SelraTiaCacheStrategy() {
        stringCacheProvider = new RecommendInfoCacheProvider();
        // The Type is resolved once, so every read decodes to SelraTiaResponse2.
        type = new RecommendInfoTypeToken().getType();
    }

    @Override
    public SelraTiaResponse2 convertResponse(SelraTiaResponse2 response) {
        CacheProviders$StringPreferenceCacheProvider provider = stringCacheProvider;
        // The reply is serialized before the cache is touched, so a Gson failure leaves the stored
        // string as it was.
        String responseStr = gson.toJson(response);
        // the preferences cache is created on first use
        if (provider.cache == null) {
            // Created here on first write; later calls reuse the same cache.
            provider.cache = provider.createCache();
        }
        PreferencesCache cache = provider.cache;
        // The reply string is stored under the cache's key before any component writes.
        cache.preferences.putStringIfChanged(cache.key, responseStr);
        // Each component in the cache's ImmutableList then writes, in list order.
        Iterator iterator = ((ImmutableList) cache.components).listIterator(0);
        while (iterator.hasNext()) {
            ((PreferencesCache.Component) iterator.next()).write();
        }
        // The reply is returned unchanged, so caching does not alter what the caller receives.
        return response;
    }

    @Override
    public ListenableFuture<SelraTiaResponse2> getFromCache() {

        // The string is read through the same provider that convertResponse writes to.
        String responseStr = stringCacheProvider.get();
        // TextUtils.isEmpty treats null and "" alike, and both mean nothing is cached.
        if (!TextUtils.isEmpty(responseStr)) {
            try {
                // Malformed JSON throws here. The literal null parses to null, which
                // requireNonNull turns into NullPointerException.
                SelraTiaResponse2 response2 = gson.fromJson(responseStr, type);
                return Futures.immediateFuture(Objects.requireNonNull(response2));
            } catch (Throwable t) {
                // Catching Throwable means every parse failure reaches the caller through the
                // future instead of being thrown.
                return Futures.immediateFailedFuture(t);
            }

        } else {
            //noinspection ConstantConditions
            return Futures.immediateFailedFuture(new MissingResourceException(null, null, null));
        }
    }
}
