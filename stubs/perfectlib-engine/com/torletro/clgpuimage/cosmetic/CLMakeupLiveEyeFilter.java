// Stand-in for the try-on SDK's CLMakeupLiveEyeFilter, which the tree does not hold: members its callers use, neutral values.
package com.torletro.clgpuimage.cosmetic;

public class CLMakeupLiveEyeFilter {
    public static class LiveEyeMakeupMetadata {
    }
    public static class LiveEye3DMetadata {
    }
}
