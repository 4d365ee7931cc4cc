// Stand-in for Filament's Texture: a width x height texture record; images set on it are kept.
package com.google.android.filament;

import java.nio.Buffer;

public class Texture {
    public enum Sampler { SAMPLER_2D, SAMPLER_2D_ARRAY, SAMPLER_CUBEMAP, SAMPLER_EXTERNAL, SAMPLER_3D }
    public enum InternalFormat { R8, RG8, RGB8, SRGB8, RGBA8, SRGB8_A8, R11F_G11F_B10F, RGBA16F, RGBA32F, DEPTH24 }
    public enum Format { R, RG, RGB, RGBA, RGB_INTEGER, RGBA_INTEGER }
    public enum Type { UBYTE, BYTE, USHORT, SHORT, UINT, INT, HALF, FLOAT, UINT_10F_11F_11F_REV }

    private final int width;
    private final int height;
    private final int levels;
    private Object image;

    Texture(int width, int height, int levels) {
        this.width = width;
        this.height = height;
        this.levels = levels;
    }

    public int getWidth(int level) { return Math.max(1, width >> level); }
    public int getHeight(int level) { return Math.max(1, height >> level); }
    public int getLevels() { return levels; }
    Object getImage() { return image; }

    /**
     * Only level 0 is kept and other levels are dropped, while Filament uploads each level.
     */
    public void setImage(Engine engine, int level, PixelBufferDescriptor buffer) { if (level == 0) image = buffer; }
    /** Cubemap faces of one level, each starting at its offset in the buffer. */
    public void setImage(Engine engine, int level, PixelBufferDescriptor buffer, int[] faceOffsetsInBytes) { if (level == 0) image = buffer; }
    void setImageObject(Object image) { this.image = image; }

    /**
     * No mip levels are made here, while Filament fills them from level 0.
     */
    public void generateMipmaps(Engine engine) { }

    public static class PixelBufferDescriptor {
        public final Buffer storage;
        public final Format format;
        public final Type type;

        public PixelBufferDescriptor(Buffer storage, Format format, Type type) {
            this.storage = storage;
            this.format = format;
            this.type = type;
        }
    }

    public static class Builder {
        private int width = 1;
        private int height = 1;
        private int levels = 1;

        public Builder width(int width) { this.width = width; return this; }
        public Builder height(int height) { this.height = height; return this; }
        public Builder depth(int depth) { return this; }
        public Builder levels(int levels) { this.levels = levels; return this; }
        public Builder sampler(Sampler sampler) { return this; }
        public Builder format(InternalFormat format) { return this; }

        public Texture build(Engine engine) {
            // As Filament does, the level count is clamped to the full mip chain of the size.
            int max = 32 - Integer.numberOfLeadingZeros(Math.max(1, Math.max(width, height)));
            return new Texture(width, height, Math.min(levels, max));
        }
    }
}
