// Stand-in for the try-on SDK's CLMakeupLiveEyeContactFilter, which the tree does not hold: members its callers use, neutral values.
package com.torletro.clgpuimage.cosmetic;

public class CLMakeupLiveEyeContactFilter {
    public static class LiveEyeContactMetadata {
    }
}
