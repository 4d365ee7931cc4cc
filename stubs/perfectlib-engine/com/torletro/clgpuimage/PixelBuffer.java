// Stand-in for the try-on SDK's PixelBuffer, which the tree does not hold: members its callers use, neutral values.
package com.torletro.clgpuimage;

public class PixelBuffer {
    public android.opengl.GLSurfaceView.Renderer renderer;
    public Object threadName;
    public javax.microedition.khronos.egl.EGLConfig eglConfig;
    public javax.microedition.khronos.opengles.GL10 gl;
    public int width;
    public int height;
    public void destroy() { }
    public void render() { }
    public void readPixels() { }
    public android.graphics.Bitmap bitmap;
    /**
     * This stub ignores every argument, so width and height stay 0; render and readPixels do
     * nothing, and bitmap stays null.
     */
    public PixelBuffer(int p0, int p1, javax.microedition.khronos.egl.EGLContext p2, com.torletro.clgpuimage.PixelBuffer.EGLConfigChooser p3, boolean p4) { }
    public PixelBuffer() { }
    public static class EGLConfigChooserBuilder {
        public Object depthSize;
        public Object redSize;
        public Object greenSize;
        public Object blueSize;
        public float alphaSize;
        public PixelBuffer.EGLConfigChooser build() { return null; }
    }
    public static class EGLConfigChooser {
    }
}
