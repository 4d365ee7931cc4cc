package com.lanmezo.universal.ar;

/** A point of an AR measure, in the AR session's world coordinates. */
public final class ArPosition {
    final float x;
    final float y;
    final float z;

    public ArPosition(float x, float y, float z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }
}
