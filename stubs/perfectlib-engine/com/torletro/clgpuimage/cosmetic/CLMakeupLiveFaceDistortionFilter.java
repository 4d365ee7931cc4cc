// Stand-in for the try-on SDK's CLMakeupLiveFaceDistortionFilter, which the tree does not hold: members its callers use, neutral values.
package com.torletro.clgpuimage.cosmetic;

public class CLMakeupLiveFaceDistortionFilter {
    public Object stateLock;
    public Object enabled;
    public Object invalidate() { return null; }
    public static class LiveFaceDistortionMetadata {
    }
}
