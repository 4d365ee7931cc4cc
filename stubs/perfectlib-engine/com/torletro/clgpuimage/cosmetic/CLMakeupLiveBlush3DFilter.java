// Stand-in for the try-on SDK's CLMakeupLiveBlush3DFilter, which the tree does not hold: members its callers use, neutral values.
package com.torletro.clgpuimage.cosmetic;

public class CLMakeupLiveBlush3DFilter {
    public static class LiveBlush3DMetadata {
        public boolean is_valid;
        public int rotation;
        public boolean is_flip;
        public float[] pnp_matrix;
        public float[] camera_matrix;
        public float[] normal_pnp_matrix;
        public boolean is_texcoord_changed;
        public float[] texcoords;
        public float[] face_3d_xyz;
        public float[] normal_vectors;
    }
}
