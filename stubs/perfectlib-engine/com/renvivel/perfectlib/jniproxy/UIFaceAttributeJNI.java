// Stand-in for the try-on SDK's UIFaceAttributeJNI, which the tree does not hold: members its callers use, neutral values.
package com.renvivel.perfectlib.jniproxy;

public class UIFaceAttributeJNI {
    public static Object CUIFaceAttribute_predictImage(java.lang.Object p0, com.renvivel.perfectlib.jniproxy.CUIFaceAttribute p1, java.nio.ByteBuffer p2, int p3, int p4, long p5, com.renvivel.perfectlib.jniproxy.UIMakeupLiveFaceAlignData p6, boolean[] p7, com.renvivel.perfectlib.jniproxy.faceshape.FacePredictResult p8) { return null; }
}
