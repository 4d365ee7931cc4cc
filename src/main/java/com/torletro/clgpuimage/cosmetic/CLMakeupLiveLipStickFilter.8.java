package com.torletro.clgpuimage.cosmetic;

public final class CLMakeupLiveLipStickFilter extends CLMakeupLive3DFilter {

    public abstract static class EmptyCharArrays {
        public static final char[] emptyCharsFirst = {};
        public static final char[] emptyCharsSecond = {};
    }
}
