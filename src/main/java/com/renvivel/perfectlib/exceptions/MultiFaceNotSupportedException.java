/*
 * Unchecked, @Keep-marked exception with no fields or logic of its own; it is built either empty
 * or with a message.
 */
package com.renvivel.perfectlib.exceptions;

import com.renvivel.annotation.proguard.Keep;

/** Thrown when: multi face not supported. */
@Keep
public final class MultiFaceNotSupportedException extends RuntimeException {
    public MultiFaceNotSupportedException() {
    }

    public MultiFaceNotSupportedException(String message) {
        super(message);
    }
}
