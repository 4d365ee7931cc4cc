// Stand-in for the GPU filter library's camera renderer (a GL renderer), which the tree does not hold: it draws nothing; members its callers use hold plain values.
package com.torletro.clgpuimage;

public class GPUImageRenderer implements android.opengl.GLSurfaceView.Renderer {
    public void setFilter(com.torletro.clgpuimage.cosmetic.CLMakeupLiveFilter filter) { this.filter = filter; }
    public static Object debugEnabled;
    public void destroyFilter() { }
    public Object inputBuffer;
    public Object outputBuffer;
    public void releaseResources() { }
    public GlInvalidator callback;
    public static Object developerMode;
    public static Object developerModeEnabled;
    public static final float[] CUBE = {-1.0f, -1.0f, 1.0f, -1.0f, -1.0f, 1.0f, 1.0f, 1.0f};
    public void g() { }
    public static void releaseBuffer(java.lang.Object p0) { }
    public void setRotation(Rotation rotation, boolean flipHorizontal, boolean flipVertical) {
        this.rotation = rotation;
        this.flipHorizontal = flipHorizontal;
        this.flipVertical = flipVertical;
    }
    public GPUImageRenderer(com.torletro.clgpuimage.cosmetic.CLMakeupLiveFilter filter, boolean flag) { this.filter = filter; }
    public GPUImageRenderer() { }
    public void setYuvBuffer(com.torletro.clgpuimage.GPUImageRenderer.YUVBuffer p0, java.lang.Object p1) { }
    public void setScaleType(GPUImage.ScaleType scaleType) { this.scaleType = scaleType; }
    /**
     * GLSurfaceView calls onSurfaceCreated, onSurfaceChanged and onDrawFrame on its GL thread, but
     * all three bodies are empty here, so no program or viewport is set up and no frame is drawn;
     * the filter, rotation and scale fields are only stored.
     */
    @Override
    public void onSurfaceCreated(javax.microedition.khronos.opengles.GL10 gl, javax.microedition.khronos.egl.EGLConfig config) { }
    @Override
    public void onSurfaceChanged(javax.microedition.khronos.opengles.GL10 gl, int width, int height) { }
    @Override
    public void onDrawFrame(javax.microedition.khronos.opengles.GL10 gl) { }
    public Rotation rotation = Rotation.NORMAL;
    public boolean flipHorizontal;
    public boolean flipVertical;
    public com.torletro.clgpuimage.cosmetic.CLMakeupLiveFilter filter;
    public GPUImage.ScaleType scaleType;
    public GPUImageRenderer(GPUImageFilter filter, boolean flag) { this.baseFilter = filter; }
    public GPUImageFilter baseFilter;
    // Asked to request a new render of the view that shows this renderer's output.
    public Runnable renderCallback;
    public interface OnFrameAvailableListener<T> {
        void onFrameAvailable(T frame);
    }
    // One camera frame in YUV: its bytes, size and timestamp.
    public static class YUVBuffer {
        public final byte[] data;
        public final int width;
        public final int height;
        public final long timestamp;
        public long getTimestamp() { return timestamp; }
        public YUVBuffer(com.torletro.clgpuimage.GPUImageRenderer.YUVBuffer.Builder builder) {
            this.data = builder.data;
            this.width = builder.width;
            this.height = builder.height;
            this.timestamp = builder.timestamp;
        }
        public static class Builder {
            public long timestamp;
            public byte[] data;
            public int width;
            public int height;
            public Builder(com.torletro.clgpuimage.GPUImageRenderer.YUVBuffer buffer) {
                this.data = buffer.data;
                this.width = buffer.width;
                this.height = buffer.height;
                this.timestamp = buffer.timestamp;
            }
            public Builder() { }
        }
    }
}
