/*
 * Describes one lipstick layer by type, intensity, gloss, transparency and a shimmer that may be
 * null, and exposes the shimmer's packed color and other settings as plain ints so callers need
 * not null-check the shimmer themselves.
 */
package com.renvivel.perfectlib.makeupcam.camera;

import com.renvivel.perfectlib.jniproxy.UIShimmer;

public final class LipstickLayer {
    public final YMKPrimitiveData.LipstickType lipstickType;
    /**
     * The only non-final field, so the intensity can change after construction while the other
     * properties stay fixed.
     */
    public int intensity;
    public final int gloss;
    public final int transparency;
    public final UIShimmer shimmer;

    public LipstickLayer(
            final YMKPrimitiveData.LipstickType lipstickType,
            final int intensity,
            final int gloss,
            final int transparency,
            final UIShimmer shimmer) {
        this.lipstickType = lipstickType;
        this.intensity = intensity;
        this.gloss = gloss;
        this.transparency = transparency;
        this.shimmer = shimmer;
    }

    public final YMKPrimitiveData.LipstickType getLipstickType() {
        return lipstickType;
    }

    public final int getIntensity() {
        return intensity;
    }

    public final int getGloss() {
        return gloss;
    }

    public final int getTransparency() {
        return transparency;
    }

    public final UIShimmer getShimmer() {
        return shimmer;
    }

    /**
     * Treats the shimmer color as packed 0xRRGGBB: for 0x12AB34, red is (0x12AB34 >> 16) & 0xff =
     * 0x12 = 18, green is 0xAB = 171 and blue is 0x34 = 52; with no shimmer, every shimmer getter
     * returns 0.
     */
    public final int getShimmerRed() {
        return (shimmer != null) ? (shimmer.getColor() >> 16) & 0xff : 0;
    }

    public final int getShimmerGreen() {
        return (shimmer != null) ? (shimmer.getColor() >> 8) & 0xff : 0;
    }

    public final int getShimmerBlue() {
        return (shimmer != null) ? shimmer.getColor() & 0xff : 0;
    }

    public final int getShimmerIntensity() {
        return (shimmer != null) ? shimmer.getIntensity() : 0;
    }

    public final int getShimmerDensity() {
        return (shimmer != null) ? shimmer.getDensity() : 0;
    }

    public final int getShimmerGranularity() {
        return (shimmer != null) ? shimmer.getGranularity() : 0;
    }
}
