package com.torletro.clgpuimage.cosmetic;
import com.torletro.clgpuimage.CLShare3DRelatedClasses;

public final class CLMakeupLiveBronzerFilter extends CLMakeupLive3DFilter {

    public abstract static class EmptyCharArrays {
        public static final char[] emptyCharsFirst = {};
        public static final char[] emptyCharsSecond = {};
    }

    public static class LiveBronzerMetadata {
        public boolean is_valid;
        public int num_triangles;
        public float[] vertex_array;
        public float[] normal_array;
        public float[] texcoord_array;
        public boolean is_texcoord_changed;
        public float[] camera_matrix;
        public float[] pnp_matrix; //-- 3x4 matrix
        public float[] normal_pnp_matrix; //-- 4x4 matrix
        public int rotation;
        public boolean is_flip;

        public LiveBronzerMetadata() {
            this.is_valid = false;
            this.num_triangles = 0;
            this.vertex_array = null;
            this.normal_array = null;
            this.texcoord_array = null;
            this.is_texcoord_changed = true;
            this.camera_matrix = new float[9];
            this.pnp_matrix = new float[12];
            this.normal_pnp_matrix = new float[16];
        }

        public void AllocArray(int numTriangles) {
            if (numTriangles > 0) {
                if (this.num_triangles != numTriangles) {
                    this.num_triangles = numTriangles;
                    this.vertex_array = new float[numTriangles * 9];
                    this.normal_array = new float[numTriangles * 9];
                    this.texcoord_array = new float[numTriangles * 6];
                }
            } else {
                this.num_triangles = 0;
                this.vertex_array = null;
                this.normal_array = null;
                this.texcoord_array = null;
            }
        }

        public void Copy(final LiveBronzerMetadata src) {
            this.is_valid = src.is_valid;
            if (!this.is_valid) {
                AllocArray(0);
                return;
            }

            this.rotation = src.rotation;
            this.is_flip = src.is_flip;

            AllocArray(src.num_triangles);
            if (src.num_triangles > 0 && src.vertex_array != null &&
                    src.normal_array != null && src.texcoord_array != null) {
                System.arraycopy(src.vertex_array, 0, this.vertex_array, 0, src.vertex_array.length);
                System.arraycopy(src.normal_array, 0, this.normal_array, 0, src.normal_array.length);
                this.is_texcoord_changed = src.is_texcoord_changed;
                if (src.is_texcoord_changed) {
                    System.arraycopy(src.texcoord_array, 0, this.texcoord_array, 0, src.texcoord_array.length);
                }
            }

            System.arraycopy(src.camera_matrix, 0, this.camera_matrix, 0, 9);
            System.arraycopy(src.pnp_matrix, 0, this.pnp_matrix, 0, 12);
            System.arraycopy(src.normal_pnp_matrix, 0, this.normal_pnp_matrix, 0, 16);
        }
    }

    public static final class BronzerRenderData extends CLShare3DRelatedClasses.Live3DRenderData {
        public final byte[] glowTable;
        public float intensity;
        public int offsetX;
        public int offsetY;
        public int roiStartX;
        public int height;
        public int bronzerTextureId;
        public int blendMode;

        public BronzerRenderData() {
            super(null, null, null, new float[]{0.0f, 0.0f, 0.0f}, new float[]{1.0f, 1.0f, 1.0f}, new float[]{0.0f, 0.0f, 0.0f}, 1.0f, new float[]{1.0f, 1.0f, 1.0f}, 0.0f, 1.0f, 1.0f, 1.0f);
            this.glowTable = new byte[256];
        }
    }

}
