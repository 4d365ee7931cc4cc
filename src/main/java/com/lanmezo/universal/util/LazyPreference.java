/*
 * A Lazy value backed by SharedPreferences: subclasses read it in init and write it through put.
 * set updates the cached value, then writes it asynchronously. apply reads the value, loading the
 * default if needed, and writes it back, so the default is persisted.
 */
package com.lanmezo.universal.util;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class LazyPreference<T> extends Lazy<T> {

	@NonNull
	protected final SharedPreferences prefs;

	@NonNull
	protected final String key;

	@Nullable
	protected final T defaultValue;

	public LazyPreference(@NonNull SharedPreferences prefs, @NonNull String key, @Nullable T defaultValue) {
		this.prefs = prefs;
		this.key = key;
		this.defaultValue = defaultValue;
	}

	@Nullable
	@Override
	public abstract T init();

	@NonNull
	public abstract SharedPreferences.Editor put(@NonNull SharedPreferences.Editor editor, @Nullable T value);

	@NonNull
	public <P extends LazyPreference<T>> P apply() {
		set(get()); // just run set so that the preference is written

		// An unchecked cast to the caller's chosen subtype; asking for the wrong type fails at the
		// caller.
		return (P) this;
	}

	@SuppressLint("CommitPrefEdits")
	@CallSuper
	@Override
	public void set(@Nullable T value) {
		super.set(value);

		put(prefs.edit(), value).apply();
	}
}
