// Stand-in for the try-on SDK's CLShowAlignFilter, which the tree does not hold: members its callers use, neutral values.
package com.torletro.clgpuimage.cosmetic;

public class CLShowAlignFilter {
    public static class ShowAlignData {
        public boolean m_is_data_valid;
        public void Copy(com.torletro.clgpuimage.cosmetic.CLShowAlignFilter.ShowAlignData p0) { }
        public int rotation;
        public float[] m_face_align_data;
    }
}
