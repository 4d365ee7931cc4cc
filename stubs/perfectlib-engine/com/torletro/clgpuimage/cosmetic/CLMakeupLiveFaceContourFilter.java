// Stand-in for the try-on SDK's CLMakeupLiveFaceContourFilter, which the tree does not hold: members its callers use, neutral values.
package com.torletro.clgpuimage.cosmetic;

public class CLMakeupLiveFaceContourFilter {
    public static class LiveFaceContourMetadata {
        public boolean is_valid;
        public int rotation;
        public boolean is_flip;
        public float[] pnp_matrix;
        public float[] camera_matrix;
        public float[] normal_pnp_matrix;
        public boolean is_texcoord_changed;
        public float[] texcoord_array;
        public float[] vertex_array;
        public float[] normal_array;
    }
}
