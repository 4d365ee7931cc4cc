// Stand-in for the GPU filter library's 3D (cube) eyewear filter, which the tree does not hold: it keeps the frame
// width it is given and draws nothing, so there is no cube geometry to rebuild.
package com.torletro.clgpuimage.cosmetic;

public class CLMakeupLiveCubeEyewearFilter {
    public float frameWidth;
    public void updateCubeGeometry() { }
    public static class LiveCubeEyewearMetaData {
    }
    public static class LiveCubeEyewearInfo {
    }
}
