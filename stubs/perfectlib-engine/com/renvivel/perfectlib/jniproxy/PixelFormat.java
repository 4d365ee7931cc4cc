// Stand-in for the try-on SDK's PixelFormat, which the tree does not hold: members its callers use, neutral values.
package com.renvivel.perfectlib.jniproxy;

public class PixelFormat {
    public static Object Format32bppRGBA;
    public static class Format32bppRGBA {
    }
}
