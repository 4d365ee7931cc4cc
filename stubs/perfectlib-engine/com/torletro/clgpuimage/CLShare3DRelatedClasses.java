// Stand-in for the try-on SDK's shared 3D render data holders, which the tree does not hold: plain holders, no GL work.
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
        public int[] frame_buffer;
        public int[] frame_buffer_texture;
        public int[] depth_buffer;
        public int width;
        public int height;
        /**
         * Here CreateData only records the size and puts -1 in each one-element handle array; no
         * GL framebuffer, texture or depth buffer is made.
         */
        public void CreateData(int width, int height) {
            this.width = width;
            this.height = height;
            this.frame_buffer = new int[]{-1};
            this.frame_buffer_texture = new int[]{-1};
            this.depth_buffer = new int[]{-1};
        }
        public void DestroyData() {
            this.frame_buffer = null;
            this.frame_buffer_texture = null;
            this.depth_buffer = null;
            this.width = 0;
            this.height = 0;
        }
    }
    public static class LiveObject3DModel {
    }
    public static class Live3DHDRTextureData {
    }
    public static class LiveObject3DMaterialData {
        public java.lang.String texture_image;
    }
}
