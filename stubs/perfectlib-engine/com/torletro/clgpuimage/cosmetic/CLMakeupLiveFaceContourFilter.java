// Stand-in for the try-on SDK's CLMakeupLiveFaceContourFilter, which the tree does not hold: members its callers use, neutral values.
package com.torletro.clgpuimage.cosmetic;

public class CLMakeupLiveFaceContourFilter {
    public static class LiveFaceContourMetadata {
        public boolean is_valid;
        public int rotation;
        public boolean is_flip;
        public Object pnp_matrix;
        public Object camera_matrix;
        public Object normal_pnp_matrix;
        public Object is_texcoord_changed;
        public Object texcoord_array;
        public float[] vertex_array;
        public float[] normal_array;
    }
}
