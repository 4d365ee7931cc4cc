package com.lanmezo.universal.util;

import androidx.annotation.CallSuper;
import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Value holder computed on first get(). Null is the "not yet computed" marker, so an init() that
 * returns null runs again on every get().
 */
public abstract class Lazy<T> {
	@NonNull
	private final AtomicReference<T> value = new AtomicReference<>();

	/**
	 * Computes the initial value.
	 *
	 * @return The initial value.
	 */
	@Nullable
	public abstract T init();

	/**
	 * Initialize lazily if needed.
	 *
	 * @return The inner value.
	 */
	@CheckResult
	public final T get() {
		if (value.get() == null) {
			// Double-checked under a lock so concurrent first calls run init() only once.
			synchronized (value) {
				if (value.get() == null) {
					value.set(init());
				}
			}
		}

		return value.get();
	}

	@CallSuper
	public void set(@Nullable T value) {
		this.value.set(value);
	}
}
