/*
 * Unchecked, @Keep-marked exception with no added state; it is built either empty or with a
 * message.
 */
package com.renvivel.perfectlib.exceptions;

import com.renvivel.annotation.proguard.Keep;

/** Thrown when: sku set not found. */
@Keep
public final class SkuSetNotFoundException extends RuntimeException {
    public SkuSetNotFoundException() {
    }

    public SkuSetNotFoundException(String message) {
        super(message);
    }
}
