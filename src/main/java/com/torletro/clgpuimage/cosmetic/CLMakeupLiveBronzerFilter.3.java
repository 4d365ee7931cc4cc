package com.torletro.clgpuimage.cosmetic;

public final class CLMakeupLiveBronzerFilter extends CLMakeupLive3DFilter {
    // Holds a shared empty character array.
    public abstract static class CharConstants {
        public final static char[] emptyChars = {};
    }
}
