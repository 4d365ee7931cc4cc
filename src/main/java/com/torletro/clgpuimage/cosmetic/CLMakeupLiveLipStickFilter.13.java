package com.torletro.clgpuimage.cosmetic;

public final class CLMakeupLiveLipStickFilter extends CLMakeupLive3DFilter {
    public abstract static class EmptyCharHolder {
        public static final char[] emptyChars2 = new char[]{};
    }
}
