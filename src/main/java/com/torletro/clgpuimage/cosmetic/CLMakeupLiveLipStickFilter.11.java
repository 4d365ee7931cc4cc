package com.torletro.clgpuimage.cosmetic;

//CLMakeupLiveLipStickFilter is used for Live Lip Stick Makeup Filter

public final class CLMakeupLiveLipStickFilter extends CLMakeupLive3DFilter{

    public abstract static class EmptyCharHolder2 {
        //used for empty char array
        public static final char[] primaryEmptyChars = new char[]{ };
        public static final char[] secondaryEmptyChars = new char[]{ };
    }

}
