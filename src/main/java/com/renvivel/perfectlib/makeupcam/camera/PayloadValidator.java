package com.renvivel.perfectlib.makeupcam.camera;

/**
 * Implemented by payloads that check their own fields before use.
 */
public interface PayloadValidator {
    /**
     * Validate field values of this object.
     *
     * @throws IllegalArgumentException If any field value is invalid.
     */
    void validate();
}
