package com.torletro.clgpuimage.cosmetic;

public final class CLMakeupLiveLipStickFilter extends CLMakeupLive3DFilter {

    public enum BlendMode {
        THICK,
        BRIGHT,
        GLOSS,
        HIGH_GLOSS,
        WET_PEARLIZED,
        METALLIC,
        HOLOGRAPHIC,
    }

    public static class LipstickData {
        public byte[] m_mouth_mask_data;
        public byte[] m_mouth_layer_mask_data;
        public int m_mask_width;
        public int m_mask_height;
        public int m_roi_x;
        public int m_roi_y;
        public int m_roi_width;
        public int m_roi_height;
        public byte[] m_shimmer_data;
        public int m_shimmer_width;
        public int m_shimmer_height;
        public int m_background_image_width;
        public int m_background_image_height;
        public float m_gloss_contrast_scale_0;
        public float m_gloss_contrast_scale_1;
        public int m_gloss_contrast_shift_0;
        public int m_gloss_contrast_shift_1;
        public float m_gloss_contrast_shrink_0;
        public float m_gloss_contrast_shrink_1;
        public int m_force_bright_threshold_0;
        public int m_force_bright_threshold_1;
        public boolean m_use_median_0;
        public boolean m_use_median_1;
        public float m_shimmer_normalize_factor_0;
        public float m_shimmer_normalize_factor_1;
        public byte[] m_blend_weight_and_lvel_map = new byte[1024];
        public int m_rotation;
        public boolean m_is_flipped;
        public int m_layer_count;
        public boolean m_is_upper_lower_omber;
        public int[] m_color_r = new int[2];
        public int[] m_color_g = new int[2];
        public int[] m_color_b = new int[2];
        public boolean m_enable_color_shimmer_0;
        public boolean m_enable_color_shimmer_1;
        public int[] m_shimmer_color_0 = new int[3];
        public int[] m_shimmer_color_1 = new int[3];
        public float m_shimmer_intensity_0;
        public float m_shimmer_intensity_1;
        public byte[] mp_primer_blend_weight_and_level_mask = new byte[1024];

        public boolean m_is_valid = false;
        public int m_num_triangles = 0;
        public float[] m_face_3d_xyz = null;
        public float[] m_normal_vectors = null;
        public float[] m_texcoords = null;
        public boolean m_is_texcoord_changed = false;
        public float[] m_camera_matrix = new float[9];
        public float[] m_pnp_matrix = new float[12];
        public float[] m_normal_pnp_matrix = new float[16];

        byte[] mp_template_data = null;
        public int template_width = 0;
        public int template_height = 0;
        public int template_stride = 0;
        public int m_fullness = 0;
        public float m_fullness_adjusting_factor = 0.0f;
        public float m_fullness_shadow_adjusting_factor = 0.0f;

        public int m_smooth_kernel_size = 0;
        public int m_wrinkless = 0;

        public boolean m_is_lip_shape_enabled = false;
        public int m_primer_mask_width = 0;
        public int m_primer_mask_height = 0;
        public int m_primer_roi_x = 0;
        public int m_primer_roi_y = 0;
        public int m_primer_roi_width = 0;
        public int m_primer_roi_height = 0;
        public byte[] mp_primer_data = null;
        public int[] m_primer_color = new int[3];

        public int m_version = 0;

        public void AllocByteArray(int mask_width, int mask_height,
                                   int shimmer_width, int shimmer_height,
                                   int num_triangles) {
            // Mask buffers are reallocated only when the size changes, so the same arrays are
            // reused while the size stays put. Their old contents are not cleared.
            if (m_mask_width != mask_width || m_mask_height != mask_height) {
                m_mask_width = mask_width;
                m_mask_height = mask_height;
                // Shift binds looser than multiply, so this is (w*h)*8 bytes: eight bytes per mask
                // pixel. For a 100x50 mask that is 40000 bytes. A very large w*h can overflow int.
                int byte_length = m_mask_width * m_mask_height << 3;
                m_mouth_mask_data = new byte[byte_length];
                m_mouth_layer_mask_data = new byte[byte_length];
            }
            if (m_shimmer_width != shimmer_width || m_shimmer_height != shimmer_height) {
                m_shimmer_width = shimmer_width;
                m_shimmer_height = shimmer_height;
                // Two bytes per shimmer pixel: a 64x64 shimmer needs 8192 bytes.
                m_shimmer_data = new byte[(m_shimmer_width * m_shimmer_height) << 1];
            }
            // With any positive count the mesh arrays are reallocated on every call, even when the
            // count is unchanged. A count of zero reallocates only when the old count was nonzero,
            // which leaves zero-length arrays.
            if (num_triangles > 0 || m_num_triangles != num_triangles) {
                m_num_triangles = num_triangles;
                // Nine floats per triangle (three vertices of x,y,z) for positions and normals.
                // Six per triangle (three u,v pairs) for texcoords.
                m_face_3d_xyz = new float[m_num_triangles * 9];
                m_normal_vectors = new float[m_num_triangles * 9];
                m_texcoords = new float[m_num_triangles * 6];
            }
        }

        public void AllocPrimerArray(int mask_width, int mask_height) {
            if (m_primer_mask_width != mask_width || m_primer_mask_height != mask_height) {
                m_primer_mask_width = mask_width;
                m_primer_mask_height = mask_height;
                // Four bytes per primer pixel: a 100x50 primer mask needs 20000 bytes.
                int byte_length = m_primer_mask_width * m_primer_mask_height << 2;
                mp_primer_data = new byte[byte_length];
            }
        }

        /**
         * Unlike the other allocators, this one always reallocates, even when the size is
         * unchanged.
         */
        public void AllocTemplateArray(int width, int height) {
            mp_template_data = new byte[width * height << 2];
            template_width = width;
            template_height = height;
            // The stride is in bytes, at four bytes per pixel, so rows are tightly packed with no
            // padding.
            template_stride = width << 2;
        }

        /**
         * Deep copies arrays into this instance so that later writes to the source do not alias
         * it. The source's arrays must be non-null wherever the guards below let them be read.
         */
        public void Copy(LipstickData data) {
            // The mask and shimmer arrays are cloned only for a nonzero mask size. With a zero
            // size the old arrays here are kept while the sizes become zero. The shimmer data is
            // tied to the mask size here, not to its own size.
            if (data.m_mask_width != 0 && data.m_mask_height != 0) {
                m_mouth_mask_data = data.m_mouth_mask_data.clone();
                m_mouth_layer_mask_data = data.m_mouth_layer_mask_data.clone();
                m_shimmer_data = data.m_shimmer_data.clone();
            }
            m_mask_width = data.m_mask_width;
            m_mask_height = data.m_mask_height;
            m_roi_x = data.m_roi_x;
            m_roi_y = data.m_roi_y;
            m_roi_width = data.m_roi_width;
            m_roi_height = data.m_roi_height;
            m_shimmer_width = data.m_shimmer_width;
            m_shimmer_height = data.m_shimmer_height;
            m_background_image_width = data.m_background_image_width;
            m_background_image_height = data.m_background_image_height;
            m_gloss_contrast_scale_0 = data.m_gloss_contrast_scale_0;
            m_gloss_contrast_scale_1 = data.m_gloss_contrast_scale_1;
            m_gloss_contrast_shift_0 = data.m_gloss_contrast_shift_0;
            m_gloss_contrast_shift_1 = data.m_gloss_contrast_shift_1;
            m_gloss_contrast_shrink_0 = data.m_gloss_contrast_shrink_0;
            m_gloss_contrast_shrink_1 = data.m_gloss_contrast_shrink_1;
            m_force_bright_threshold_0 = data.m_force_bright_threshold_0;
            m_force_bright_threshold_1= data.m_force_bright_threshold_1;
            m_use_median_0 = data.m_use_median_0;
            m_use_median_1 = data.m_use_median_1;
            m_shimmer_normalize_factor_0 = data.m_shimmer_normalize_factor_0;
            m_shimmer_normalize_factor_1 = data.m_shimmer_normalize_factor_1;
            m_blend_weight_and_lvel_map = data.m_blend_weight_and_lvel_map.clone();
            m_rotation = data.m_rotation;
            m_is_flipped = data.m_is_flipped;
            m_layer_count = data.m_layer_count;
            m_is_upper_lower_omber = data.m_is_upper_lower_omber;
            m_color_r = data.m_color_r.clone();
            m_color_g = data.m_color_g.clone();
            m_color_b = data.m_color_b.clone();
            m_enable_color_shimmer_0= data.m_enable_color_shimmer_0;
            m_enable_color_shimmer_1 = data.m_enable_color_shimmer_1;
            m_shimmer_color_0 = data.m_shimmer_color_0.clone();
            m_shimmer_color_1 = data.m_shimmer_color_1.clone();
            m_shimmer_intensity_0= data.m_shimmer_intensity_0;
            m_shimmer_intensity_1 = data.m_shimmer_intensity_1;

            m_is_valid = data.m_is_valid;
            m_num_triangles = data.m_num_triangles;
            // Mesh arrays are rebuilt only when the source has triangles and all three arrays.
            // Otherwise the arrays here stay as they were, even though m_num_triangles was already
            // overwritten.
            if (m_num_triangles > 0 && data.m_face_3d_xyz != null
                    && data.m_normal_vectors != null && data.m_texcoords != null) {
                m_face_3d_xyz = new float[m_num_triangles * 9];
                m_normal_vectors = new float[m_num_triangles * 9];
                m_texcoords = new float[m_num_triangles * 6];
                // The copy uses the source length, so the source arrays must not be longer than
                // num_triangles*9 and num_triangles*6. Otherwise System.arraycopy throws.
                System.arraycopy(data.m_face_3d_xyz, 0, m_face_3d_xyz, 0, data.m_face_3d_xyz.length);
                System.arraycopy(data.m_normal_vectors, 0, m_normal_vectors, 0, data.m_normal_vectors.length);
                m_is_texcoord_changed = data.m_is_texcoord_changed;
                // Texcoords are copied only when they changed. Otherwise the freshly allocated
                // array stays all zeros, so readers must check m_is_texcoord_changed first.
                if (data.m_is_texcoord_changed) {
                    System.arraycopy(data.m_texcoords, 0, m_texcoords, 0, data.m_texcoords.length);
                }
            }
            // The matrices copy into the existing fixed-size arrays. The source must hold no more
            // than 9, 12 and 16 floats.
            System.arraycopy(data.m_camera_matrix, 0, m_camera_matrix, 0, data.m_camera_matrix.length);
            System.arraycopy(data.m_pnp_matrix, 0, m_pnp_matrix, 0, data.m_pnp_matrix.length);
            System.arraycopy(data.m_normal_pnp_matrix, 0, m_normal_pnp_matrix, 0, data.m_normal_pnp_matrix.length);

            // When the source has no template, the old template here is kept rather than cleared.
            if (data.mp_template_data != null) {
                AllocTemplateArray(data.template_width, data.template_height);
                System.arraycopy(data.mp_template_data, 0, mp_template_data, 0, data.mp_template_data.length);
            }
            m_fullness = data.m_fullness;
            m_fullness_adjusting_factor = data.m_fullness_adjusting_factor;
            m_fullness_shadow_adjusting_factor = data.m_fullness_shadow_adjusting_factor;

            m_smooth_kernel_size = data.m_smooth_kernel_size;
            m_wrinkless = data.m_wrinkless;

            m_is_lip_shape_enabled = data.m_is_lip_shape_enabled;
            m_primer_mask_width = data.m_primer_mask_width;
            m_primer_mask_height = data.m_primer_mask_height;
            m_primer_roi_x = data.m_primer_roi_x;
            m_primer_roi_y = data.m_primer_roi_y;
            m_primer_roi_width = data.m_primer_roi_width;
            m_primer_roi_height = data.m_primer_roi_height;
            // As with the masks, primer data is cloned only for a nonzero size. Otherwise the
            // previous buffer remains.
            if (data.m_primer_mask_width != 0 && data.m_primer_mask_height != 0) {
                mp_primer_data = data.mp_primer_data.clone();
            }
            mp_primer_blend_weight_and_level_mask = data.mp_primer_blend_weight_and_level_mask.clone();
            m_primer_color = data.m_primer_color.clone();

            m_version = data.m_version;
        }
    }

    /**
     * Each colour channel, and each shimmer channel, is held as a plain int. No constructor checks
     * the range of any field.
     */
    public static class LipStickProfile {
        public BlendMode type;
        public int r;
        public int g;
        public int b;
        public int level;
        public int level_max;
        public int level_default;
        public int ratio;
        public int feather_strength;
        public int gloss;
        public int shimmer_r;
        public int shimmer_g;
        public int shimmer_b;
        public int transparency;
        public int shimmer_intensity;
        public int shimmer_granularity;
        public int shimmer_density;

        public LipStickProfile(
                int r,
                int g,
                int b,
                int level_max,
                int level_default
        ) {
            // This defaults to the first declared mode, THICK. Reordering BlendMode changes this
            // default.
            this.type = BlendMode.values()[0];
            this.r = r;
            this.g = g;
            this.b = b;
            // Only the short constructors reset level to 0 and the shimmer colour to white (255).
            // transparency and the shimmer intensity, granularity and density keep the int default
            // of 0.
            this.level = 0;
            this.level_max = level_max;
            this.level_default = level_default;
            this.ratio = 100;
            this.feather_strength = 0;
            this.gloss = 0;
            this.shimmer_r= 255;
            this.shimmer_g= 255;
            this.shimmer_b= 255;
        }

        public LipStickProfile(
                int r,
                int g,
                int b,
                int level_max,
                int level_default,
                int ratio,
                int feather_strength
        ) {
            // This constructor never sets type, so it stays null. Callers that switch on type must
            // handle that case.
            this.r = r;
            this.g = g;
            this.b = b;
            this.level_max = level_max;
            this.level_default = level_default;
            this.ratio = ratio;
            this.feather_strength = feather_strength;
            this.level = 0;
            this.gloss = 0;
            this.shimmer_r= 255;
            this.shimmer_g= 255;
            this.shimmer_b= 255;
        }

        public LipStickProfile(
                BlendMode type,
                int r,
                int g,
                int b,
                int level,
                int level_max,
                int level_default,
                int gloss,
                int shimmer_r,
                int shimmer_g,
                int shimmer_b
        ) {
            this.type = type;
            this.r = r;
            this.g = g;
            this.b = b;
            this.level = level;
            this.level_max = level_max;
            this.level_default = level_default;
            this.ratio = 100;
            this.feather_strength = 0;
            this.gloss = gloss;
            this.shimmer_r= shimmer_r;
            this.shimmer_g= shimmer_g;
            this.shimmer_b= shimmer_b;
        }

        public LipStickProfile(
                BlendMode type,
                int r,
                int g,
                int b,
                int level,
                int level_max,
                int level_default,
                int ratio,
                int feather_strength,
                int gloss,
                int transparency,
                int shimmer_r,
                int shimmer_g,
                int shimmer_b,
                int shimmer_intensity,
                int shimmer_granularity,
                int shimmer_density
        ) {
            this.type = type;
            this.r = r;
            this.g = g;
            this.b = b;
            this.level = level;
            this.level_max = level_max;
            this.level_default = level_default;
            this.ratio = ratio;
            this.feather_strength = feather_strength;
            this.gloss = gloss;
            this.transparency = transparency;
            this.shimmer_r= shimmer_r;
            this.shimmer_g= shimmer_g;
            this.shimmer_b= shimmer_b;
            this.shimmer_intensity= shimmer_intensity;
            this.shimmer_granularity= shimmer_granularity;
            this.shimmer_density= shimmer_density;
        }

        /**
         * The copy leaves out transparency, shimmer_intensity, shimmer_granularity and
         * shimmer_density, so those fields come out as 0 in the copy.
         */
        public LipStickProfile(LipStickProfile profile) {
            this.type = profile.type;
            this.r = profile.r;
            this.g = profile.g;
            this.b = profile.b;
            this.level = profile.level;
            this.level_max = profile.level_max;
            this.level_default = profile.level_default;
            this.ratio = profile.ratio;
            this.feather_strength = profile.feather_strength;
            this.gloss = profile.gloss;
            this.shimmer_r= profile.shimmer_r;
            this.shimmer_g= profile.shimmer_g;
            this.shimmer_b= profile.shimmer_b;
        }
    }
}
