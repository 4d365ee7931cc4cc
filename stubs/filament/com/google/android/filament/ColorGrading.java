// Stand-in for Filament's ColorGrading: the grading settings built for a view.
package com.google.android.filament;

public class ColorGrading {
    public final float contrast;
    public final float saturation;
    public final float exposure;

    ColorGrading(float contrast, float saturation, float exposure) {
        this.contrast = contrast;
        this.saturation = saturation;
        this.exposure = exposure;
    }

    public enum ToneMapping { LINEAR, ACES_LEGACY, ACES, FILMIC, DISPLAY_RANGE }

    public static class Builder {
        private float contrast = 1f;
        private float saturation = 1f;
        private float exposure = 0f;

        public Builder contrast(float contrast) { this.contrast = contrast; return this; }
        public Builder saturation(float saturation) { this.saturation = saturation; return this; }
        public Builder exposure(float exposure) { this.exposure = exposure; return this; }
        /**
         * Here whiteBalance and toneMapping are dropped, while Filament applies both to the
         * grading it builds.
         */
        public Builder whiteBalance(float temperature, float tint) { return this; }
        public Builder toneMapping(ToneMapping toneMapping) { return this; }
        public ColorGrading build(Engine engine) { return new ColorGrading(contrast, saturation, exposure); }
    }
}
