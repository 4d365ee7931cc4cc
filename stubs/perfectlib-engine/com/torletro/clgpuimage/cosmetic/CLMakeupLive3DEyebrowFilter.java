// Stand-in for the try-on SDK's CLMakeupLive3DEyebrowFilter, which the tree does not hold: members its callers use, neutral values.
package com.torletro.clgpuimage.cosmetic;

public class CLMakeupLive3DEyebrowFilter {
    public static class LiveEyebrow3DMetadata {
    }
}
