/*
 * Unchecked, @Keep-marked exception that adds nothing to RuntimeException; it is built either
 * empty or with a message.
 */
package com.renvivel.perfectlib.exceptions;

import com.renvivel.annotation.proguard.Keep;

/** Thrown when: look not supported. */
@Keep
public final class LookNotSupportedException extends RuntimeException {
    public LookNotSupportedException() {
    }

    public LookNotSupportedException(String message) {
        super(message);
    }
}
