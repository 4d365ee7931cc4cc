// Stand-in for the try-on SDK's UIEyebrowColorJNI, which the tree does not hold: members its callers use, neutral values.
package com.renvivel.perfectlib.jniproxy;

public class UIEyebrowColorJNI {
    public static void CUIEyebrowColor_GetEyebrowColor(long p0, com.renvivel.perfectlib.jniproxy.CUIEyebrowColor p1, long p2, com.renvivel.perfectlib.jniproxy.CImageBuffer p3, long p4, com.renvivel.perfectlib.jniproxy.UIMakeupLiveFaceAlignData p5, int[] p6, boolean p7) { }
}
