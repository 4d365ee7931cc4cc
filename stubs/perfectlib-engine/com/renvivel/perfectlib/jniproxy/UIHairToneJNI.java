// Stand-in for the try-on SDK's UIHairToneJNI, which the tree does not hold: members its callers use, neutral values.
package com.renvivel.perfectlib.jniproxy;

public class UIHairToneJNI {
    public static void CUIHairTone_GetHairTone(long p0, com.renvivel.perfectlib.jniproxy.CUIHairTone p1, long p2, com.renvivel.perfectlib.jniproxy.CImageBuffer p3, long p4, com.renvivel.perfectlib.jniproxy.UIMakeupLiveFaceAlignData p5, int[] p6, java.lang.String[] p7, boolean p8) { }
    public static boolean CUIHairTone_SetTrackingEngine(long p0, com.renvivel.perfectlib.jniproxy.CUIHairTone p1, long p2) { return false; }
    public static boolean CUIHairTone_GetInternalModelVersion(long p0, com.renvivel.perfectlib.jniproxy.CUIHairTone p1, java.lang.String[] p2) { return false; }
    public static boolean CUIHairTone_SetInternalModelPaths(long p0, com.renvivel.perfectlib.jniproxy.CUIHairTone p1, java.lang.String p2, java.lang.String p3) { return false; }
}
