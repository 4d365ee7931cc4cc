/*
 * Unchecked, @Keep-marked exception with no added state; it is built either empty or with a
 * message.
 */
package com.renvivel.perfectlib.exceptions;

import com.renvivel.annotation.proguard.Keep;

/** Thrown when: null base urls. */
@Keep
public final class NullBaseURLsException extends RuntimeException {
    public NullBaseURLsException() {
    }

    public NullBaseURLsException(String message) {
        super(message);
    }
}
