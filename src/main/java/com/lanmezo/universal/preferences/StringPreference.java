/*
 * Binds one SharedPreferences key to a String value. init reads it, falling back to defaultValue,
 * and put stages a new value on an editor the caller supplies; prefs, key and defaultValue are
 * fields inherited from LazyPreference.
 */
package com.lanmezo.universal.preferences;

import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanmezo.universal.util.LazyPreference;

/**
 * String value kept in SharedPreferences under one key; null when nothing is stored.
 */
public class StringPreference extends LazyPreference<String> {

    public StringPreference(@NonNull SharedPreferences prefs, @NonNull String key) {
        this(prefs, key, null);
    }

    public StringPreference(@NonNull SharedPreferences prefs, @NonNull String key, @Nullable String defaultValue) {
        super(prefs, key, defaultValue);
    }

    @Nullable
    @Override
    public String init() {
        return prefs.getString(key, defaultValue);
    }

    @NonNull
    @Override
    public SharedPreferences.Editor put(@NonNull SharedPreferences.Editor editor, @Nullable String value) {
        // Passing null removes the key once the editor is committed.
        return editor.putString(key, value);
    }
}
