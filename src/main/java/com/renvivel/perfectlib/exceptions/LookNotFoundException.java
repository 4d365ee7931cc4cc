/*
 * Unchecked, @Keep-marked exception with no added state; it is built either empty or with a
 * message.
 */
package com.renvivel.perfectlib.exceptions;

import com.renvivel.annotation.proguard.Keep;

/** Thrown when: look not found. */
@Keep
public final class LookNotFoundException extends RuntimeException {
    public LookNotFoundException() {
    }

    public LookNotFoundException(String message) {
        super(message);
    }
}
