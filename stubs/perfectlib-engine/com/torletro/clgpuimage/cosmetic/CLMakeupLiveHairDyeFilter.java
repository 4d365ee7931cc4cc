// Stand-in for the try-on SDK's CLMakeupLiveHairDyeFilter, which the tree does not hold: members its callers use, neutral values.
package com.torletro.clgpuimage.cosmetic;

public class CLMakeupLiveHairDyeFilter {
    public static class HairDyeData {
    }
}
