// Stand-in for the try-on SDK's GPUImage, which the tree does not hold: members its callers use, neutral values.
package com.torletro.clgpuimage;

public class GPUImage {
    public Object getRender() { return null; }
    public static Object ScaleType;
    public android.opengl.GLSurfaceView.Renderer renderer;
    public GPUImage(android.content.Context p0) { }
    public GPUImage() { }
    public static class ScaleType {
    }
}
