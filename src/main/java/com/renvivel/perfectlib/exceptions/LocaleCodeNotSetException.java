/*
 * Unchecked, @Keep-marked exception that adds nothing to RuntimeException; it is built either
 * empty or with a message.
 */
package com.renvivel.perfectlib.exceptions;

import com.renvivel.annotation.proguard.Keep;

/** Thrown when: locale code not set. */
@Keep
public final class LocaleCodeNotSetException extends RuntimeException {
    public LocaleCodeNotSetException() {
    }

    public LocaleCodeNotSetException(String message) {
        super(message);
    }
}
