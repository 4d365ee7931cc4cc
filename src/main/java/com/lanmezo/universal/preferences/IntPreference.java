/*
 * A LazyPreference for an Integer. init reads the stored value and falls back to the default, and
 * put writes the value or removes the key when it is null.
 */
package com.lanmezo.universal.preferences;

import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanmezo.universal.util.LazyPreference;

/**
 * Integer value kept in SharedPreferences under one key; a null value removes it.
 */
public class IntPreference extends LazyPreference<Integer> {

    public IntPreference(@NonNull SharedPreferences prefs, @NonNull String key, int defaultValue) {
        super(prefs, key, defaultValue);
    }

    @Override
    public Integer init() {
        // A null default is read as 0.
        return prefs.getInt(key, defaultValue == null ? 0 : defaultValue);
    }

    @NonNull
    @Override
    public SharedPreferences.Editor put(@NonNull SharedPreferences.Editor editor, @Nullable Integer value) {
        return value == null ? editor.remove(key) : editor.putInt(key, value);
    }
}
