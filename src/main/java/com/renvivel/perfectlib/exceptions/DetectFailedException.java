/*
 * Unchecked, @Keep-marked exception with no added state; it is built either empty or with a
 * message.
 */
package com.renvivel.perfectlib.exceptions;

import com.renvivel.annotation.proguard.Keep;

/** Thrown when: detect failed. */
@Keep
public final class DetectFailedException extends RuntimeException {
    public DetectFailedException() {
    }

    public DetectFailedException(String message) {
        super(message);
    }
}
