package com.torletro.clgpuimage.cosmetic;

public final class CLMakeupLiveLipStickFilter extends CLMakeupLive3DFilter {
    public static abstract class EmptyCharsHolder{
        public static final char[] empty = new char[]{};
    }

}
