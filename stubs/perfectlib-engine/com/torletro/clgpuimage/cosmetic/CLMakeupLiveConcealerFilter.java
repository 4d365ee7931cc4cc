// Stand-in for the try-on SDK's CLMakeupLiveConcealerFilter, which the tree does not hold: members its callers use, neutral values.
package com.torletro.clgpuimage.cosmetic;

public class CLMakeupLiveConcealerFilter {
    public static class LiveConcealerMetadata {
    }
    public static class ConcealerMode {
        public static com.torletro.clgpuimage.cosmetic.CLMakeupLiveConcealerFilter.ConcealerMode CONCEALER_MODE_SPOT_DARK_CIRCLE;
    }
}
