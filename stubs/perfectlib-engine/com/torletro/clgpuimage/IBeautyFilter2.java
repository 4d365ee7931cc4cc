// Stand-in for the try-on SDK's IBeautyFilter2, which the tree does not hold: members its callers use, neutral values.
package com.torletro.clgpuimage;

public class IBeautyFilter2 {
    public static Object FilterType;
    public static class FilterType {
    }
}
