package com.torletro.clgpuimage.cosmetic;

public final class CLMakeupLiveLipStickFilter extends CLMakeupLive3DFilter {

    public abstract static class BlurShaderSource {
        public static final char emptyChars[] = {
        };
    }
}
