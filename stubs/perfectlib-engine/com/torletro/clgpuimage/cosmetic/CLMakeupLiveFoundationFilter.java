// Stand-in for the try-on SDK's CLMakeupLiveFoundationFilter, which the tree does not hold: members its callers use, neutral values.
package com.torletro.clgpuimage.cosmetic;

public class CLMakeupLiveFoundationFilter {
    public static class LiveFoundationData {
        public int analyzing_frame_width;
        public int analyzing_frame_height;
        public float skin_mask_roi_left;
        public float skin_mask_roi_top;
        public float skin_mask_roi_right;
        public float skin_mask_roi_bottom;
        public float skin_region_roi_rect_rotated_cos;
        public float skin_region_roi_rect_rotated_sin;
        public float skin_mask_forehead_face_boundary;
        public float skin_luma_average;
        public float skin_cb_average;
        public float skin_cr_average;
        public byte[] forehead_neck_mask;
        public int skin_mask_roi_width;
        public int skin_mask_roi_height;
        public byte[] skin_probability_mask;
        /**
         * The body is empty in this stub, so none of the argument's fields are copied into this
         * holder.
         */
        public void Copy(com.torletro.clgpuimage.cosmetic.CLMakeupLiveFoundationFilter.LiveFoundationData p0) { }
    }
    public static class LiveFoundationMeshData {
    }
}
