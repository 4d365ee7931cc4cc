// Stand-in for the try-on SDK's CLMakeupLiveFoundationFilter, which the tree does not hold: members its callers use, neutral values.
package com.torletro.clgpuimage.cosmetic;

public class CLMakeupLiveFoundationFilter {
    public static class LiveFoundationData {
    }
    public static class LiveFoundationMeshData {
    }
}
