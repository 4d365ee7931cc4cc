/*
 * Unchecked, @Keep-marked exception with no added state; it is built either empty or with a
 * message.
 */
package com.renvivel.perfectlib.exceptions;

import com.renvivel.annotation.proguard.Keep;

/** Thrown when: sku not supported. */
@Keep
public final class SkuNotSupportedException extends RuntimeException {
    public SkuNotSupportedException() {
    }

    public SkuNotSupportedException(String message) {
        super(message);
    }
}
