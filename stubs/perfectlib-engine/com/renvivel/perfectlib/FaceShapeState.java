// Stand-in for the try-on SDK's live face-shape state, which the tree does not hold: per-face face-shape switches the
// frame task (GlCallable) passes to the engine; nothing in the tree turns them on, so they stay off.
package com.renvivel.perfectlib;

public final class FaceShapeState {
    public volatile boolean enabled;
    private final boolean[] faceFlags;

    public FaceShapeState(int maxFaceCount) {
        faceFlags = new boolean[maxFaceCount];
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean[] getFaceFlags() {
        return faceFlags;
    }
}
