// Stand-in for the try-on SDK's Rotation, which the tree does not hold: members its callers use, neutral values.
package com.torletro.clgpuimage;

public class Rotation {
    public static Object NORMAL;
    public static Object ROTATION_270;
    public static Object ROTATION_180;
    public static Object ROTATION_90;
}
