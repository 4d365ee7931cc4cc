/*
 * Bundles a lipstick style, its base intensity, transparency, gloss and shimmer settings, the
 * per-layer list and a shape into one value that is passed around as a single payload.
 */
package com.renvivel.perfectlib.makeupcam.camera;

import com.renvivel.perfectlib.jniproxy.UIShimmer;

import java.util.List;

public final class LipstickPayload {
    public final YMKPrimitiveData.LipstickStyle lipstickStyle;
    public final LipstickShape lipstickShape;
    public final int intensity;
    public final UIShimmer shimmer;
    public final int transparency;
    public final int gloss;
    public final int shimmerDensity;
    /**
     * The constructor does not set these four fields, so they start at 0; they are the only
     * mutable state and are left for later assignment.
     */
    public int lastAppliedIntensity;
    public int lastAppliedTransparency;
    public int fullness;
    public int wrinkless;
    public final List<LipstickLayer> lipstickLayers;

    public LipstickPayload(
            final YMKPrimitiveData.LipstickStyle lipstickStyle,
            final int intensity,
            final UIShimmer shimmer,
            final int transparency,
            final int gloss,
            final int shimmerDensity,
            final List<LipstickLayer> lipstickLayers,
            final LipstickShape lipstickShape) {
        this.lipstickStyle = lipstickStyle;
        this.intensity = intensity;
        this.shimmer = shimmer;
        this.transparency = transparency;
        this.gloss = gloss;
        this.shimmerDensity = shimmerDensity;
        // Stores the caller's list itself, so later changes to that list show through
        // getLipstickLayers.
        this.lipstickLayers = lipstickLayers;
        this.lipstickShape = lipstickShape;
    }

    public final List<LipstickLayer> getLipstickLayers() {
        return lipstickLayers;
    }

    public final LipstickShape getLipstickShape() {
        return lipstickShape;
    }
}
