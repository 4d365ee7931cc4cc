// Stand-in for the try-on SDK's IBeautyFilter2, which the tree does not hold: members its callers use, neutral values.
package com.torletro.clgpuimage;

public class IBeautyFilter2 {
    public static class FilterType {
        public static com.torletro.clgpuimage.IBeautyFilter2.FilterType ENABLE_SMOOTH;
        public static com.torletro.clgpuimage.IBeautyFilter2.FilterType LIVE_SMOOTH;
    }
}
