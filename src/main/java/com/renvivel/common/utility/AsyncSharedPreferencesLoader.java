/*
 * Cache loader that builds a new AsyncSharedPreferences around each base preferences requested
 * from preferencesCache.
 */
package com.renvivel.common.utility;

import android.content.SharedPreferences;

import com.google.common.cache.CacheLoader;

final class AsyncSharedPreferencesLoader extends CacheLoader<SharedPreferences, AsyncSharedPreferences> {
    @Override
    public AsyncSharedPreferences load(final SharedPreferences basePreferences) {
        return new AsyncSharedPreferences(basePreferences);
    }
}
