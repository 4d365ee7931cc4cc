/*
 * Unchecked, @Keep-marked exception with no added state; it is built either empty or with a
 * message.
 */
package com.renvivel.perfectlib.exceptions;

import com.renvivel.annotation.proguard.Keep;

/** Thrown when: survey syncing. */
@Keep
public final class SurveySyncingException extends RuntimeException {
    public SurveySyncingException() {
    }

    public SurveySyncingException(String message) {
        super(message);
    }
}
