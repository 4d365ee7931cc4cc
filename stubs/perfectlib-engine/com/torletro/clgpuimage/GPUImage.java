// Stand-in for the try-on SDK's GPUImage, which the tree does not hold: members its callers use, neutral values.
package com.torletro.clgpuimage;

public class GPUImage {
    public GPUImageRenderer getRender() { return renderer; }
    public GPUImageRenderer renderer;
    // Its renderer is made with it, as CameraView sets it on its GL surface; it draws nothing.
    public GPUImage(android.content.Context p0) { renderer = new GPUImageRenderer(); }
    public GPUImage() { }
    public static class ScaleType {
        public static com.torletro.clgpuimage.GPUImage.ScaleType CENTER_INSIDE_CAMERA_YUV_BUFFER;
        public static com.torletro.clgpuimage.GPUImage.ScaleType CENTER_CROP_CAMERA_YUV_BUFFER;
        public static com.torletro.clgpuimage.GPUImage.ScaleType FIT_XY_CAMERA_YUV_BUFFER;
    }
}
