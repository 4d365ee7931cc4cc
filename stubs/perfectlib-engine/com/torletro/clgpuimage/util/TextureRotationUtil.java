// Stand-in for the try-on SDK's TextureRotationUtil, which the tree does not hold: members its callers use, neutral values.
package com.torletro.clgpuimage.util;

public class TextureRotationUtil {
    public static Object getRotation(java.lang.Object p0, boolean p1, boolean p2) { return null; }
}
