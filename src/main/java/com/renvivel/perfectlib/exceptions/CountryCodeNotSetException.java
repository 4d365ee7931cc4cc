/*
 * Unchecked, @Keep-marked exception that adds nothing to RuntimeException; it is built either
 * empty or with a message.
 */
package com.renvivel.perfectlib.exceptions;

import com.renvivel.annotation.proguard.Keep;

/** Thrown when: country code not set. */
@Keep
public final class CountryCodeNotSetException extends RuntimeException {
    public CountryCodeNotSetException() {
    }

    public CountryCodeNotSetException(String message) {
        super(message);
    }
}
