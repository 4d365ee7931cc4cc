package com.renvivel.perfectlib.exceptions;

import com.renvivel.annotation.proguard.Keep;

/** Thrown when: sku and shade id mapping failed. */
@Keep
public final class SkuAndShadeIdMappingFailedException extends RuntimeException {
    public SkuAndShadeIdMappingFailedException() {
    }

    public SkuAndShadeIdMappingFailedException(String message) {
        super(message);
    }
}
