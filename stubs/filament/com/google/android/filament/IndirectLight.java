// Stand-in for Filament's IndirectLight: image-based lighting with an intensity.
package com.google.android.filament;

public class IndirectLight {
    private float intensity = 30000f;

    IndirectLight() { }

    public float getIntensity() { return intensity; }
    public void setIntensity(float intensity) { this.intensity = intensity; }

    public static class Builder {
        private float intensity = 30000f;

        /**
         * Reflections and irradiance are dropped here, while Filament lights the scene with them.
         */
        public Builder reflections(Texture cubemap) { return this; }
        public Builder irradiance(int bands, float[] sh) { return this; }
        public Builder intensity(float envIntensity) { this.intensity = envIntensity; return this; }

        public IndirectLight build(Engine engine) {
            IndirectLight light = new IndirectLight();
            light.setIntensity(intensity);
            return light;
        }
    }
}
