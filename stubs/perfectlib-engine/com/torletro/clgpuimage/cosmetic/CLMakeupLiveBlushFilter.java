// Stand-in for the try-on SDK's CLMakeupLiveBlushFilter, which the tree does not hold: members its callers use, neutral values.
package com.torletro.clgpuimage.cosmetic;

public class CLMakeupLiveBlushFilter {
    public static class LiveBlushMakeupdata {
    }
}
