package com.torletro.clgpuimage.cosmetic;

public final class CLMakeupLiveLipStickFilter extends CLMakeupLive3DFilter {

    // Holds a shared empty character array.
    public abstract static class Defaults {
        public static final char[] emptyChars = {};
    }
}
