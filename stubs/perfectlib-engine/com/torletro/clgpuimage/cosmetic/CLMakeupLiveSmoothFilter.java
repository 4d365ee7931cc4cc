// Stand-in for the try-on SDK's CLMakeupLiveSmoothFilter, which the tree does not hold: members its callers use, neutral values.
package com.torletro.clgpuimage.cosmetic;

public class CLMakeupLiveSmoothFilter {
    public static class LiveSmoothMetadata {
    }
}
