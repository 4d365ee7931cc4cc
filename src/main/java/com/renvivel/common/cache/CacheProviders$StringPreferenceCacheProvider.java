/*
 * Creates its PreferencesCache lazily on the first get, then returns the string stored under that
 * cache's primary key.
 */
package com.renvivel.common.cache;

public abstract class CacheProviders$StringPreferenceCacheProvider implements CacheProviders$CacheProvider {
    public PreferencesCache cache;
    public abstract PreferencesCache createCache();

    public String get() {
        if (cache == null) cache = createCache();
        return cache.getCache();
    }
}
