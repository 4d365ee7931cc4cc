// Stand-in for the try-on SDK's OpenGlUtils, which the tree does not hold: members its callers use, neutral values.
package com.torletro.clgpuimage;

public class OpenGlUtils {
    public static int loadTexture(android.graphics.Bitmap p0, int p1) { return 0; }
    public static int loadProgram(java.lang.String p0, java.lang.String p1) { return 0; }
}
