// Stand-in for the try-on SDK's shader-text decoder, which the tree does not hold. It decodes nothing: callers get an empty string (the encoded holders in this tree are empty too).
package com.torletro.clgpuimage;

public class CLMakeupLiveDecode {
    public static String decode(char[] encoded) { return ""; }
    public static String decodeString(char[] encoded) { return ""; }
}
