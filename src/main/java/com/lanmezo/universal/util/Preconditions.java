package com.lanmezo.universal.util;

import androidx.annotation.Nullable;

/**
 * Argument checks of the SDK's public calls.
 */
public final class Preconditions {

    private Preconditions() {
    }

    /** Throws a NullPointerException with {@code message} when {@code value} is null. */
    public static <T> T checkNotNull(@Nullable T value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
        return value;
    }
}
