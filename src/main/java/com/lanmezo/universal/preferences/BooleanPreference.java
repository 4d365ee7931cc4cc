/*
 * A LazyPreference for a Boolean. init reads the stored value and falls back to the default, and
 * put writes the value or removes the key when it is null.
 */
package com.lanmezo.universal.preferences;

import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanmezo.universal.util.LazyPreference;

/**
 * Boolean value kept in SharedPreferences under one key; a null value removes it.
 */
public class BooleanPreference extends LazyPreference<Boolean> {

    public BooleanPreference(@NonNull SharedPreferences prefs, @NonNull String key, boolean defaultValue) {
        super(prefs, key, defaultValue);
    }

    @Override
    public Boolean init() {
        // Boolean.TRUE.equals reads a null default as false.
        return prefs.getBoolean(key, Boolean.TRUE.equals(defaultValue));
    }

    @NonNull
    @Override
    public SharedPreferences.Editor put(@NonNull SharedPreferences.Editor editor, @Nullable Boolean value) {
        return value == null ? editor.remove(key) : editor.putBoolean(key, value);
    }
}
