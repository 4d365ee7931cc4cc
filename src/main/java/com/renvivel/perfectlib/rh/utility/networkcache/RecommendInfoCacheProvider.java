/*
 * Supplies the preferences-backed cache that SelraTiaCacheStrategy uses to hold the serialized
 * shade finder reply. That strategy calls createCache itself when the provider's cache field is
 * still null.
 */
package com.renvivel.perfectlib.rh.utility.networkcache;

import com.renvivel.common.cache.CacheProviders$StringPreferenceCacheProvider;
import com.renvivel.common.cache.PreferencesCache;
import com.renvivel.common.utility.BasicPreferences;
import com.renvivel.common.utility.DatabaseSharedPreferences;

import java.util.concurrent.TimeUnit;

/**
 * Cache provider for getting selratia recommendation
 */
final class RecommendInfoCacheProvider extends CacheProviders$StringPreferenceCacheProvider {

    @Override
    public final PreferencesCache createCache() {
        // The same string names the DatabaseSharedPreferences store and is also given to the
        // builder.
        final PreferencesCache.Builder builder = new PreferencesCache.Builder(
                new BasicPreferences(DatabaseSharedPreferences.get("GetSelraTiaRecommendInfoDataHandler")), "GetSelraTiaRecommendInfoDataHandler");
        // Asks the builder to add a timestamp measured in days before the cache is built.
        builder.addTimestamp(TimeUnit.DAYS);
        // A new PreferencesCache is built on each call, so callers keep the result in the
        // provider's cache field.
        return new PreferencesCache(builder);
    }
}
