// Stand-in for the try-on SDK's CLMakeupLiveDecode, which the tree does not hold: members its callers use, neutral values.
package com.torletro.clgpuimage;

public class CLMakeupLiveDecode {
    public static void decode(char[] p0) { }
    public static Object decodeString(char[] p0) { return null; }
}
