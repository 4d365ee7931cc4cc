package com.renvivel.perfectlib.exceptions;

import com.renvivel.annotation.proguard.Keep;

/** Thrown when: skin care recommendation id not set. */
@Keep
public final class SkinCareRecommendationIdNotSetException extends RuntimeException {
    public SkinCareRecommendationIdNotSetException() {
    }

    public SkinCareRecommendationIdNotSetException(String message) {
        super(message);
    }
}
