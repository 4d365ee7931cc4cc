// Stand-in for Filament's TextureSampler: the filter and wrap settings a texture is sampled with.
package com.google.android.filament;

public class TextureSampler {
    public enum MinFilter { NEAREST, LINEAR, NEAREST_MIPMAP_NEAREST, LINEAR_MIPMAP_NEAREST, NEAREST_MIPMAP_LINEAR, LINEAR_MIPMAP_LINEAR }
    public enum MagFilter { NEAREST, LINEAR }
    public enum WrapMode { CLAMP_TO_EDGE, REPEAT, MIRRORED_REPEAT }

    private MinFilter minFilter = MinFilter.LINEAR_MIPMAP_LINEAR;
    private MagFilter magFilter = MagFilter.LINEAR;
    /**
     * One wrap mode stands for the whole sampler and is read and set only as S, while Filament's
     * TextureSampler also has separate T and R wrap modes.
     */
    private WrapMode wrapMode = WrapMode.CLAMP_TO_EDGE;

    public TextureSampler() { }

    public TextureSampler(MinFilter minFilter, MagFilter magFilter, WrapMode wrapMode) {
        this.minFilter = minFilter;
        this.magFilter = magFilter;
        this.wrapMode = wrapMode;
    }

    public TextureSampler(MagFilter filter) {
        this.magFilter = filter;
        this.minFilter = filter == MagFilter.NEAREST ? MinFilter.NEAREST : MinFilter.LINEAR;
    }

    public MinFilter getMinFilter() { return minFilter; }
    public void setMinFilter(MinFilter minFilter) { this.minFilter = minFilter; }
    public MagFilter getMagFilter() { return magFilter; }
    public void setMagFilter(MagFilter magFilter) { this.magFilter = magFilter; }
    private float anisotropy = 1f;

    public float getAnisotropy() { return anisotropy; }
    public void setAnisotropy(float anisotropy) { this.anisotropy = anisotropy; }
    public WrapMode getWrapModeS() { return wrapMode; }
    public void setWrapModeS(WrapMode mode) { this.wrapMode = mode; }
}
