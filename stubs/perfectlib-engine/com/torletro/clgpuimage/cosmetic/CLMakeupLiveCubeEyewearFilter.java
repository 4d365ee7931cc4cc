// Stand-in for the try-on SDK's CLMakeupLiveCubeEyewearFilter, which the tree does not hold: members its callers use, neutral values.
package com.torletro.clgpuimage.cosmetic;

public class CLMakeupLiveCubeEyewearFilter {
    public Object frameWidth;
    public void updateCubeGeometry() { }
    public static class LiveCubeEyewearMetaData {
    }
    public static class LiveCubeEyewearInfo {
    }
}
