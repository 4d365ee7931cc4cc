/*
 * Implements SharedPreferences by casting this to BasicPreferences and forwarding to its
 * preferences field, so a subclass that is not a BasicPreferences fails with ClassCastException on
 * every call. Typed getters reject null keys, and getStringSet returns an unmodifiable view. The
 * put helpers skip the write when the stored value already matches and then apply it
 * asynchronously, while clear commits synchronously.
 */
package com.renvivel.common.utility;

import android.content.SharedPreferences;

import com.google.common.collect.ForwardingObject;

import java.util.Collections;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

/**
 * A {@link SharedPreferences} that delegates to the preferences held by {@link BasicPreferences},
 * adding key null checks and writes that are skipped when the value is unchanged.
 */
public abstract class PreferenceStore extends ForwardingObject implements SharedPreferences {
    @Override
    public final boolean getBoolean(String key, boolean defaultValue) {
        BasicPreferences store = (BasicPreferences) this;
        Objects.requireNonNull(key, "key can't be null");
        return store.preferences.getBoolean(key, defaultValue);
    }

    @Override
    public final float getFloat(String key, float defaultValue) {
        BasicPreferences store = (BasicPreferences) this;
        Objects.requireNonNull(key, "key can't be null");
        return store.preferences.getFloat(key, defaultValue);
    }

    @Override
    public final int getInt(String key, int defaultValue) {
        BasicPreferences store = (BasicPreferences) this;
        Objects.requireNonNull(key, "key can't be null");
        return store.preferences.getInt(key, defaultValue);
    }

    @Override
    public final long getLong(String key, long defaultValue) {
        BasicPreferences store = (BasicPreferences) this;
        Objects.requireNonNull(key, "key can't be null");
        return store.preferences.getLong(key, defaultValue);
    }

    @Override
    public final String getString(String key, String defaultValue) {
        BasicPreferences store = (BasicPreferences) this;
        Objects.requireNonNull(key, "key can't be null");
        return store.preferences.getString(key, defaultValue);
    }

    /**
     * A null result, for example a missing key with a null default, is returned as null instead of
     * being wrapped.
     */
    @Override
    public final Set getStringSet(String key, Set defaultValue) {
        BasicPreferences store = (BasicPreferences) this;
        Objects.requireNonNull(key, "key can't be null");
        Set result = store.preferences.getStringSet(key, defaultValue);
        return result == null ? null : Collections.unmodifiableSet(result);
    }

    @Override
    public final Map<String, ?> getAll() {
        return ((BasicPreferences) this).preferences.getAll();
    }

    @Override
    public final boolean contains(String key) {
        return ((BasicPreferences) this).preferences.contains(key);
    }

    @Override
    public final Editor edit() {
        return ((BasicPreferences) this).preferences.edit();
    }

    @Override
    public final void registerOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener listener) {
        ((BasicPreferences) this).preferences.registerOnSharedPreferenceChangeListener(listener);
    }

    @Override
    public final void unregisterOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener listener) {
        ((BasicPreferences) this).preferences.unregisterOnSharedPreferenceChangeListener(listener);
    }

    /**
     * contains is checked first because getInt returns the 0 default for a missing key; with the
     * key absent and v=0, the value is still written.
     */
    public final void putIntIfChanged(int v, String key) {
        if (contains(key) && getInt(key, 0) == v) {
            return;
        }
        edit().putInt(key, v).apply();
    }

    /**
     * Writes when the key is missing, or when the stored value differs: stored "x" with value "x"
     * is skipped, stored "x" with value "y" is written.
     */
    public final void putStringIfChanged(String key, String value) {
        Objects.requireNonNull(key, "key can't be null");
        if (contains(key)) {
            String current = getString(key, null);
            if (current == null && value == null || current != null && current.equals(value)) {
                return;
            }
        }
        edit().putString(key, value).apply();
    }

    /**
     * Uses commit rather than apply, so this returns only after the clear has been written.
     */
    public final void clear() {
        edit().clear().commit();
    }
}
