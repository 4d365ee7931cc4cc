// Stand-in for the try-on SDK's CLMakeupLive3DEyebrowWarpFilter, which the tree does not hold: members its callers use, neutral values.
package com.torletro.clgpuimage.cosmetic;

public class CLMakeupLive3DEyebrowWarpFilter {
    public static class LiveEyebrowWarp3DMetadata {
    }
}
