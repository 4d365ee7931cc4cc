package com.torletro.clgpuimage.cosmetic;

public final class CLMakeupLiveLipStickFilter extends CLMakeupLive3DFilter {

    public static abstract class EmptyCharHolder {
        public static final char[] emptyChars = new char[]{};
    }

}
