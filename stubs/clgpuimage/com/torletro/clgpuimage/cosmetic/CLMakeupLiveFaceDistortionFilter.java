// Stand-in for the GPU filter library's per-face distortion filter, which the tree does not hold: it keeps its
// enabled flag (under its state lock) and draws nothing; invalidating it has nothing to drop.
package com.torletro.clgpuimage.cosmetic;

public class CLMakeupLiveFaceDistortionFilter {
    public final Object stateLock = new Object();
    public boolean enabled;
    public void invalidate() { }
    public static class LiveFaceDistortionMetadata {
    }
}
