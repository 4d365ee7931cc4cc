package com.torletro.clgpuimage.cosmetic;

public final class CLMakeupLiveBronzerFilter extends CLMakeupLive3DFilter {
    public static abstract class Defaults {
        public static final char[] EMPTY_CHARS = {};
    }

}
