package com.renvivel.common;

/**
 * Shared SDK constants holder; {@link #ensureLoaded()} only makes sure the class is initialised.
 */
public final class Constants {
    private Constants() {}

    public static void ensureLoaded() {
    }
}
