// Stand-in for the try-on SDK's CLMakeupLive3DFilter, which the tree does not hold: members its callers use, neutral values.
package com.torletro.clgpuimage.cosmetic;

public class CLMakeupLive3DFilter {
    public static Object flatTexCoords;
    public static float[] TEXTURE_COORDINATES;
    public static class LiveObject3DMetadata {
    }
    public static class LiveEarringMetadata {
    }
    public static class Object3DEyewearSetting {
    }
    public static class Object3DEyewearGlassInfo {
    }
}
