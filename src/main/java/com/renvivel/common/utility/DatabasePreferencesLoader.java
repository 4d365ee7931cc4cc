/*
 * Cache loader that creates a DatabaseSharedPreferences for each preferences name a cache is asked
 * for.
 */
package com.renvivel.common.utility;

import com.google.common.cache.CacheLoader;

final class DatabasePreferencesLoader extends CacheLoader<String, DatabaseSharedPreferences> {
    @Override
    public DatabaseSharedPreferences load(final String preferencesName) {
        return new DatabaseSharedPreferences(preferencesName);
    }
}
