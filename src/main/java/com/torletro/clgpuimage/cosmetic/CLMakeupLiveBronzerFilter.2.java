package com.torletro.clgpuimage.cosmetic;

public final class CLMakeupLiveBronzerFilter extends CLMakeupLive3DFilter {

    public static abstract class EmptyChars {

        /**
         * Shared empty char[] value.
         */
        public static final char[] EMPTY_CHARS = new char[] {};
    }
}
