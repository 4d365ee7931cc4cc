/*
 * Holds a foundation effect's intensity and shade as two final ints, with no range checks.
 */
package com.renvivel.perfectlib.makeupcam.camera;

public final class FoundationPayload {

    public final int intensity;

    public final int shade;

    public FoundationPayload(final int intensity, final int shade) {
        this.intensity = intensity;
        this.shade = shade;
    }
}
