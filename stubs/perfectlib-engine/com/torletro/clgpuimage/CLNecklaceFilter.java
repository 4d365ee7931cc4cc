// Stand-in for the try-on SDK's CLNecklaceFilter, which the tree does not hold: members its callers use, neutral values.
package com.torletro.clgpuimage;

public class CLNecklaceFilter {
    public static class LiveNecklaceMetadata {
    }
}
