package com.torletro.clgpuimage.cosmetic;

public final class CLMakeupLiveLipStickFilter extends CLMakeupLive3DFilter {

    // Holder for a shared, empty char array.
    public abstract static class EmptyCharConstants {
        public final static char emptyChars[] = {};
    }
}
