/*
 * Unchecked, @Keep-marked exception with no added state; it is built either empty or with a
 * message.
 */
package com.renvivel.perfectlib.exceptions;

import com.renvivel.annotation.proguard.Keep;

/** Thrown when: sku not found. */
@Keep
public final class SkuNotFoundException extends RuntimeException {
    public SkuNotFoundException() {
    }

    public SkuNotFoundException(String message) {
        super(message);
    }
}
