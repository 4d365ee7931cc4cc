// Stand-in for the try-on SDK's CommonJNI, which the tree does not hold: members its callers use, neutral values.
package com.renvivel.perfectlib.jniproxy;

public class CommonJNI {
    public static boolean CImageBuffer_SwapColorChannel__SWIG_0(long p0, com.renvivel.perfectlib.jniproxy.CImageBuffer p1) { return false; }
    public static void CImageBuffer_DetachAndroidBitmap(long p0, com.renvivel.perfectlib.jniproxy.CImageBuffer p1) { }
    public static boolean CImageBuffer_AttachAndroidBitmap(long p0, com.renvivel.perfectlib.jniproxy.CImageBuffer p1, android.graphics.Bitmap p2) { return false; }
}
