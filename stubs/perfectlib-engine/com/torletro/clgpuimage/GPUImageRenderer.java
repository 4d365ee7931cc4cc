// Stand-in for the try-on SDK's GPUImageRenderer, which the tree does not hold: members its callers use, neutral values.
package com.torletro.clgpuimage;

public class GPUImageRenderer {
    public void setFilter(com.torletro.clgpuimage.cosmetic.CLMakeupLiveFilter p0) { }
    public static Object debugEnabled;
    public void destroyFilter() { }
    public Object inputBuffer;
    public Object outputBuffer;
    public void releaseResources() { }
    public android.graphics.Bitmap callback;
    public static Object developerMode;
    public static Object developerModeEnabled;
    public static Object CUBE;
    public void onDrawFrame(javax.microedition.khronos.opengles.GL10 p0) { }
    public void onSurfaceCreated(javax.microedition.khronos.opengles.GL10 p0, javax.microedition.khronos.egl.EGLConfig p1) { }
    public void g() { }
    public static void releaseBuffer(java.lang.Object p0) { }
    public void setRotation(java.lang.Object p0, boolean p1, boolean p2) { }
    public GPUImageRenderer(com.torletro.clgpuimage.cosmetic.CLMakeupLiveFilter p0, boolean p1) { }
    public GPUImageRenderer() { }
    public void setYuvBuffer(com.torletro.clgpuimage.GPUImageRenderer.YUVBuffer p0, java.lang.Object p1) { }
    public void setScaleType(java.lang.Object p0) { }
    public interface OnFrameAvailableListener<T> {
        void onFrameAvailable(T frame);
    }
    public static class YUVBuffer {
        public long getTimestamp() { return 0; }
        public YUVBuffer(com.torletro.clgpuimage.GPUImageRenderer.YUVBuffer.Builder p0) { }
        public YUVBuffer() { }
        public static class Builder {
            public Object timestamp;
            public com.renvivel.perfectlib.photo.template.TemplateUtils.TemplateWrapper data;
            public int width;
            public int height;
            public Builder(com.torletro.clgpuimage.GPUImageRenderer.YUVBuffer p0) { }
            public Builder() { }
        }
    }
}
