// Stand-in for the try-on SDK's CLMakeupLiveFaceArtFilter, which the tree does not hold: members its callers use, neutral values.
package com.torletro.clgpuimage.cosmetic;

public class CLMakeupLiveFaceArtFilter {
    public static class LiveFaceArtMetadata {
    }
}
