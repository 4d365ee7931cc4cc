// Stand-in for the try-on SDK's CLMakeupLiveFaceContourFilter, which the tree does not hold: members its callers use, neutral values.
package com.torletro.clgpuimage.cosmetic;

public class CLMakeupLiveFaceContourFilter {
    public static class LiveFaceContourMetadata {
    }
}
