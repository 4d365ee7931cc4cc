// Stand-in for Filament's Material: built from a compiled material package; instances keep the
// parameters set on them.
package com.google.android.filament;

import java.nio.Buffer;

public class Material {
    public enum CullingMode { NONE, FRONT, BACK, FRONT_AND_BACK }

    private final MaterialInstance defaultInstance = new MaterialInstance(this);

    Material() { }

    public MaterialInstance createInstance() { return new MaterialInstance(this); }

    public MaterialInstance getDefaultInstance() { return defaultInstance; }

    public static class Builder {
        public Builder payload(Buffer buffer, int size) { return this; }
        public Material build(Engine engine) { return new Material(); }
    }
}
