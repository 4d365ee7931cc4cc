package com.renvivel.perfectlib.exceptions;

import com.renvivel.annotation.proguard.Keep;

/** Thrown when: face rect out of boundary. */
@Keep
public final class FaceRectOutOfBoundaryException extends RuntimeException {
    public FaceRectOutOfBoundaryException() {
    }

    public FaceRectOutOfBoundaryException(String message) {
        super(message);
    }
}
