// Stand-in for the try-on SDK's CLMakeupLiveBlush3DFilter, which the tree does not hold: members its callers use, neutral values.
package com.torletro.clgpuimage.cosmetic;

public class CLMakeupLiveBlush3DFilter {
    public static class LiveBlush3DMetadata {
    }
}
