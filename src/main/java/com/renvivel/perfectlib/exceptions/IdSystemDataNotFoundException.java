package com.renvivel.perfectlib.exceptions;

import com.renvivel.annotation.proguard.Keep;

/** Thrown when: id system data not found. */
@Keep
public final class IdSystemDataNotFoundException extends RuntimeException {
    public IdSystemDataNotFoundException() {
    }

    public IdSystemDataNotFoundException(String message) {
        super(message);
    }
}
