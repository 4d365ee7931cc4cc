// Stand-in for the try-on SDK's CLShare3DRelatedClasses, which the tree does not hold: members its callers use, neutral values.
package com.torletro.clgpuimage;

public class CLShare3DRelatedClasses {
    public static void applyBlendState(boolean p0, int p1, int p2, int p3, int p4) { }
    public static class Live3DRenderData {
        public java.nio.FloatBuffer vertex_buffer;
        public java.nio.FloatBuffer texcoord_buffer;
        public Live3DRenderData(java.lang.Object p0, java.lang.Object p1, java.lang.Object p2, float[] p3, float[] p4, float[] p5, float p6, float[] p7, float p8, float p9, float p10, float p11) { }
        public Live3DRenderData() { }
        public void UpdateCoordinates(float[] p0, float[] p1, float[] p2) { }
    }
    public static class Pass1BufferData {
        public void DestroyData() { }
        public Object frame_buffer;
        public Object frame_buffer_texture;
        public Object width;
        public Object height;
        public Object depth_buffer;
    }
    public static class LiveObject3DModel {
    }
    public static class Live3DHDRTextureData {
    }
    public static class LiveObject3DMaterialData {
        public Object texture_image;
    }
}
