/*
 * Stores an enum preference as its constant name and reads it back by that name. A missing key, or
 * a stored name that no longer matches a constant, yields the default.
 */
package com.lanmezo.universal.util;

import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class LazyEnumPreference<T extends Enum<T>> extends LazyPreference<T> {
	@NonNull
	private final Class<T> enumType;

	public LazyEnumPreference(
		@NonNull SharedPreferences prefs,
		@NonNull String key,
		@NonNull Class<T> enumType,
		@Nullable T defaultValue
	) {
		super(prefs, key, defaultValue);

		this.enumType = enumType;
	}

	@Nullable
	@Override
	public T init() {
		if (!prefs.contains(key)) return defaultValue;

		String name = prefs.getString(key, String.valueOf(defaultValue)); // default value doesn't matter
		try {
			// An unknown name makes valueOf throw, so the default is returned instead.
			return Enum.valueOf(enumType, name);
		} catch (Exception e) {
			return defaultValue;
		}
	}

	@NonNull
	@Override
	public SharedPreferences.Editor put(@NonNull SharedPreferences.Editor editor, @Nullable T value) {
		// Writing null removes the key, so the next init returns the default.
		return editor.putString(key, value != null ? value.name() : null);
	}
}
