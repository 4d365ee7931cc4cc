package com.torletro.clgpuimage.cosmetic;

public final class CLMakeupLiveLipStickFilter extends CLMakeupLive3DFilter {
    public static final float[] UNIT_QUAD_COORDS = new float[]{
            0, 0,
            1, 0,
            0, 1,
            1, 1
    };
	public static final char[] EMPTY_CHAR_ARRAY = new char[0];


}
