/*
 * Unchecked, @Keep-marked exception that adds nothing to RuntimeException; it is built either
 * empty or with a message.
 */
package com.renvivel.perfectlib.exceptions;

import com.renvivel.annotation.proguard.Keep;

/** Thrown when: product mapping failed. */
@Keep
public final class ProductMappingFailedException extends RuntimeException {
    public ProductMappingFailedException() {
    }

    public ProductMappingFailedException(String message) {
        super(message);
    }
}
