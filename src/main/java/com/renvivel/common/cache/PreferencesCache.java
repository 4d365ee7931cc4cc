/*
 * Reads a string stored in BasicPreferences under a primary key, and carries a list of components
 * that each write their own companion key. A Builder fixes the preferences and the primary key and
 * collects components such as Timestamp. The PreferencesCache constructor copies the preferences
 * and key and freezes the component list. getCache only reads the primary key, and each
 * component's write is a separate call.
 */
package com.renvivel.common.cache;

import com.renvivel.common.utility.BasicPreferences;
import com.google.common.collect.ImmutableList;

import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

/**
 * A {@link PreferencesCache} consists of a primaryKey, a list of {@link Component}s.
 */
public final class PreferencesCache {
    public final BasicPreferences preferences;
    public final String key;
    public final List<Component> components;

    /**
     * Base for values stored beside the cache; each subclass decides what write puts under its own
     * key.
     */
    public abstract static class Component {
        public final BasicPreferences preferences;
        public final String key;

        public Component(BasicPreferences preferences, String key) {
            this.preferences = preferences;
            this.key = key;
        }

        /**
         * Make this component available and consistent with the cache.
         */
        public abstract void write();
    }

    public static final class Builder {
        public final String primaryKey;
        public final BasicPreferences preferences;
        /**
         * Components accumulate in insertion order, and the list becomes immutable when a
         * PreferencesCache is constructed from this builder.
         */
        public final ImmutableList.Builder<Component> listBuilder = ImmutableList.builder();

        public Builder(BasicPreferences preferences, String primaryKey) {
            this.preferences = Objects.requireNonNull(preferences, "preferences can't be null");
            this.primaryKey = Objects.requireNonNull(primaryKey, "primaryKey can't be null");
        }

        /**
         * Adds a {@link Timestamp} component stored under the primary key with a "_TIMESTAMP" suffix.
         */
        public final void addTimestamp(TimeUnit unit) {
            unit.toMillis(1L);
            // For primary key "user", the component key is "user_TIMESTAMP".
            final String timestampKey = new StringBuilder().append(primaryKey).append("_TIMESTAMP").toString();
            listBuilder.add(new Timestamp(preferences, timestampKey));
        }
    }

    public PreferencesCache(Builder builder) {
        this.preferences = builder.preferences;
        this.key = builder.primaryKey;
        this.components = builder.listBuilder.build();
    }

    public final String getCache() {
        // A missing primary key yields the empty string rather than null.
        return preferences.getString(key, "");
    }
    /**
     * A {@link Component} that stores the current time under its key.
     */
    public static final class Timestamp extends Component {

        public Timestamp(BasicPreferences preferences, String keyTimestamp) {
            super(preferences, keyTimestamp);
        }

        @Override
        public final void write() {
            final long timestamp = System.currentTimeMillis();
            Objects.requireNonNull(key, "key can't be null");
            // Writes only when the key is absent or holds a different millisecond value; for
            // example, a stored 1000 with a current time of 1000 skips the edit.
            if (!preferences.preferences.contains(key) || preferences.getLong(key, 0L) != timestamp) preferences.edit().putLong(key, timestamp).apply();
        }
    }
}
