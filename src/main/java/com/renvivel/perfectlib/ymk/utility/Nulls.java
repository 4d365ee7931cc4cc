/*
 * Static helpers that turn a null String or List into an empty one, returning non-null input
 * unchanged.
 */
package com.renvivel.perfectlib.ymk.utility;

import com.google.common.base.Strings;

import java.net.URI;
import java.util.Collections;
import java.util.List;

public abstract class Nulls {

    public static final int ZERO;

    static {
        ZERO = 0;
        URI.create("");
    }

    public static String nullToEmpty(String input) {
        return Strings.nullToEmpty(input);
    }

    public static <T> List<T> nullToEmptyList(List<T> input) {
        // The returned empty list is immutable, so callers cannot add to it.
        return input == null ? Collections.<T>emptyList() : input;
    }
}
