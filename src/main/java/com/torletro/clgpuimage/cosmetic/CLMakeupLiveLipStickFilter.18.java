package com.torletro.clgpuimage.cosmetic;

public final class CLMakeupLiveLipStickFilter extends CLMakeupLive3DFilter {

    public abstract static class EmptyChars {
        public static final char[] EMPTY_CHARS = {};
    }

    public enum BlendMode {
        THICK,
        BRIGHT,
        GLOSS,
        HIGH_GLOSS,
        WET_PEARLIZED,
        METALLIC,
        HOLOGRAPHIC
    }

}
