// Stand-in for the try-on SDK's CLMakeupLiveConcealerFilter, which the tree does not hold: members its callers use, neutral values.
package com.torletro.clgpuimage.cosmetic;

public class CLMakeupLiveConcealerFilter {
    public static Object ConcealerMode;
    public static class LiveConcealerMetadata {
    }
    public static class ConcealerMode {
    }
}
