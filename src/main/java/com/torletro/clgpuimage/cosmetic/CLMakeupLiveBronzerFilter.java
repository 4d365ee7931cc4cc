/*
 * Renders a bronzer effect on a 3D face mesh through a GLES20 program that the base 3D filter sets
 * up. A producer thread calls updateMetadata under the shared lock to copy mesh geometry, pose
 * matrices, skin analysis data and dynamic-range data into this filter, and marks it dirty. On the
 * render side, onSetupProgram pushes per-frame uniforms, a rotated mask texture-coordinate
 * attribute and three lazily created textures (glow table, forehead/neck mask, skin probability).
 * onBindRenderData then uploads the matrices and the per-mesh bronzer parameters. onDestroy
 * deletes the three owned textures and resets their ids to -1, so a later setup creates them
 * again.
 */
package com.torletro.clgpuimage.cosmetic;

import android.graphics.Color;
import android.opengl.GLES20;


import com.torletro.clgpuimage.CLMakeupLiveDecode;
import com.torletro.clgpuimage.CLShare3DRelatedClasses;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;

public final class CLMakeupLiveBronzerFilter extends CLMakeupLive3DFilter {
    /**
     * Four corner UV pairs in the order (1,0), (0,0), (1,1), (0,1), used for the mask coordinates
     * when isFlip is set; onSetupProgram reorders these pairs by display rotation.
     */
    public static final float[] defaultTexCoords = {
            1.0f, 0.0f,
            0.0f, 0.0f,
            1.0f, 1.0f,
            0.0f, 1.0f,
    };
    /**
     * Filter-owned copy of the luma range, refreshed by updateMetadata and read in onSetupProgram
     * to remap the bronzer colour.
     */
    public final CLMakeupLiveFilter.LiveDynamicRangeMetadata dynamicRangeMetadata;
    /**
     * Filter-owned copy of the skin analysis results (ROI, masks, averages), refreshed by
     * updateMetadata and uploaded as uniforms and textures in onSetupProgram.
     */
    public final CLMakeupLiveFoundationFilter.LiveFoundationData foundationData;

    /**
     * Per-mesh bronzer parameters; onSetupProgram reads only the first entry of renderDataList for
     * colour, intensity and glow table, while onBindRenderData reads whichever entry it is given.
     */
    public static final class BronzerRenderData extends CLShare3DRelatedClasses.Live3DRenderData {
        /**
         * 256 one-byte entries, uploaded each setup as a 256x1 alpha texture on texture unit 3.
         */
        public final byte[] glowTable = new byte[256];
        /**
         * GL texture bound to unit 1 in onBindRenderData; the value -1 skips that binding.
         */
        public int bronzerTextureId;
        public int roiStartX;
        public int height;
        public int offsetY;
        public int offsetX;
        /**
         * A value above 0 turns on the enable_bronzer uniform in onSetupProgram; the same value
         * also goes to the intensity uniform in onBindRenderData.
         */
        public float intensity;
        /**
         * Read as a packed ARGB colour int via android.graphics.Color, not as a mode number.
         */
        public int blendMode;
        public BronzerRenderData() {
            super(null, null, null, new float[] {0.0f, 0.0f, 0.0f}, new float[] {1.0f, 1.0f, 1.0f}, new float[] {0.0f, 0.0f, 0.0f}, 1.0f, new float[] {1.0f, 1.0f, 1.0f}, 0.0f, 1.0f, 1.0f, 1.0f);
        }
    }

    /**
     * Texture ids use -1 as "not created yet"; onSetupProgram generates the texture on first use
     * and onDestroy deletes it and sets the id back to -1.
     */
    public int glowTableTextureId;
    public int foreheadNeckMaskTextureId;
    public int skinProbabilityTextureId;
    /**
     * Direct buffer holding 4 vertices x 2 floats for the mask coordinate attribute; it must be
     * direct and in native byte order for glVertexAttribPointer to read it.
     */
    public final FloatBuffer texCoordBuffer;

    public CLMakeupLiveBronzerFilter() {
        super(
                CLMakeupLiveDecode.decode(CLMakeupLiveBronzerFilter.EmptyCharArrays.emptyCharsFirst),
                CLMakeupLiveDecode.decode(CLMakeupLiveBronzerFilter.EmptyCharArrays.emptyCharsSecond),
                CLMakeupLiveDecode.decode(CLMakeupLiveBronzerFilter.Defaults.EMPTY_CHARS),
                CLMakeupLiveDecode.decode(CLMakeupLiveBronzerFilter.CharConstants.emptyChars)
                        .concat(CLMakeupLiveDecode.decode(CLMakeupLiveBronzerFilter.EmptyChars.EMPTY_CHARS))
        );
        dynamicRangeMetadata = new CLMakeupLiveFilter.LiveDynamicRangeMetadata();
        foundationData = new CLMakeupLiveFoundationFilter.LiveFoundationData();
        glowTableTextureId = -1;
        foreheadNeckMaskTextureId = -1;
        skinProbabilityTextureId = -1;
        // 32 bytes = 8 floats, exactly one UV pair per quad corner.
        texCoordBuffer = ByteBuffer.allocateDirect(32).order(ByteOrder.nativeOrder()).asFloatBuffer();
    }

    @Override
    public final void onSetupProgram() {
        float[] coords;
        // The base program setup runs first, so mGLProgId refers to a linked program before any
        // attribute or uniform location is queried.
        super.onSetupProgram();

        FloatBuffer floatBuffer = texCoordBuffer;
        // Clearing resets position to 0, so the put below always writes from the start and fills
        // all 8 floats.
        floatBuffer.clear();
        if (!isFlip) {
            coords = CLMakeupLive3DFilter.flatTexCoords;
        } else {
            coords = defaultTexCoords;
        }
        // Reorders the four corners by display rotation. With defaultTexCoords and a rotation of
        // 90, corners 2,0,3,1 give (1,1), (1,0), (0,1), (0,0); any rotation other than 90, 180 or
        // 270 keeps the original order.
        floatBuffer.put(
                displayRotation == 90 ? new float[] {
                        coords[4], coords[5],
                        coords[0], coords[1],
                        coords[6], coords[7],
                        coords[2], coords[3]
                } : displayRotation == 180 ? new float[] {
                        coords[6], coords[7],
                        coords[4], coords[5],
                        coords[2], coords[3],
                        coords[0], coords[1]
                } : displayRotation == 270 ? new float[] {
                        coords[2], coords[3],
                        coords[6], coords[7],
                        coords[0], coords[1],
                        coords[4], coords[5]
                } : new float[] {
                        coords[0], coords[1],
                        coords[2], coords[3],
                        coords[4], coords[5],
                        coords[6], coords[7]
                }
        );
        // Rewinds after the put, because GL reads the buffer from its current position.
        floatBuffer.position(0);
        // 5126 is GL_FLOAT: two floats per vertex, tightly packed (stride 0).
        GLES20.glVertexAttribPointer(GLES20.glGetAttribLocation(mGLProgId, "inputSkinToneMaskCoordinate"), 2, 5126, false, 0, (Buffer)texCoordBuffer);
        GLES20.glEnableVertexAttribArray(GLES20.glGetAttribLocation(mGLProgId, "inputSkinToneMaskCoordinate"));
        CLMakeupLiveFoundationFilter.LiveFoundationData data = foundationData;
        // The shorter analysis-frame side normalises the ratios and forehead boundary below. For a
        // 640x480 analysis frame it is 480, so the ratio uniform becomes (1.3333, 1.0).
        int minWidthOrHeight = Math.min(data.analyzing_frame_width, data.analyzing_frame_height);
        GLES20.glUniform4f(
                GLES20.glGetUniformLocation(mGLProgId, "skin_mask_roi"),
                data.skin_mask_roi_left,
                data.skin_mask_roi_top,
                data.skin_mask_roi_right,
                data.skin_mask_roi_bottom
        );
        GLES20.glUniform2f(
                GLES20.glGetUniformLocation(mGLProgId, "skin_region_roi_rect_rotated_cos_sin"),
                data.skin_region_roi_rect_rotated_cos,
                data.skin_region_roi_rect_rotated_sin
        );
        GLES20.glUniform2f(
                GLES20.glGetUniformLocation(mGLProgId, "skin_region_roi_width_height_resized_ratio"),
                data.analyzing_frame_width / (float) minWidthOrHeight,
                data.analyzing_frame_height / (float) minWidthOrHeight
        );
        GLES20.glUniform1f(
                GLES20.glGetUniformLocation(mGLProgId, "frame_buffer_width"),
                frameSize.width
        );
        GLES20.glUniform1f(
                GLES20.glGetUniformLocation(mGLProgId, "frame_buffer_height"),
                frameSize.height
        );
        // Only the first render entry drives the colour, enable flag and glow table for the whole
        // program.
        BronzerRenderData bronzer = (BronzerRenderData) renderDataList[0];

        float y, u, v;

        // Convert the colour to YCbCr, remap its luma into the dynamic range and convert back to clamped RGB.
        float red = Color.red(bronzer.blendMode) / 255.0f;
        float green = Color.green(bronzer.blendMode) / 255.0f;
        float blue = Color.blue(bronzer.blendMode) / 255.0f;
        // Cb-like term, centred on 0 for grey inputs because its coefficients sum to zero.
        float yuv1 = -0.331f*green + (-0.169f*red + 0.5f*blue);
        // Cr-like term, also zero for any grey input.
        float yuv2 = -0.419f*green + (0.5f*red - 0.081f*blue);

        y = 0.587f*green + (0.299f*red + 0.114f*blue);
        CLMakeupLiveFilter.LiveDynamicRangeMetadata meta = dynamicRangeMetadata;
        // Linear remap of luma from 0..1 onto min_luma..max_luma.
        u = meta.min_luma + (meta.max_luma - meta.min_luma) * y;
        v = u * 1.0f;

        // Inverse transform back to RGB using the remapped luma and the original chroma.
        red = v + 1.4017f * yuv2 -0.0009f * yuv1;
        green = v - 0.7142f * yuv2 -0.3437f * yuv1;
        blue = v + 1.7721f * yuv1 + 0.0001f * yuv2;

        // Each channel is clamped to 0..1, since the remapped luma plus chroma can leave that
        // range.
        u = Math.max(Math.min(red, 1.0f), 0.0f);
        v = Math.max(Math.min(green, 1.0f), 0.0f);
        y = Math.max(Math.min(blue, 1.0f), 0.0f);

        // The uniform receives the clamped red, green and blue in that order; the reused variable
        // names do not match the channels.
        GLES20.glUniform3f(
                GLES20.glGetUniformLocation(mGLProgId, "color"),
                u, v, y
        );
        // Zero or negative intensity disables the effect in the shader rather than skipping the
        // draw here.
        double intensity = bronzer.intensity;
        if (intensity > 0.0d) {
            GLES20.glUniform1i(
                    GLES20.glGetUniformLocation(mGLProgId, "enable_bronzer"),
                    1
            );
        } else {
            GLES20.glUniform1i(
                    GLES20.glGetUniformLocation(mGLProgId, "enable_bronzer"),
                    0
            );
        }
        // Forehead boundary is in analysis-frame pixels, scaled by the same shorter side as the
        // ratios above.
        GLES20.glUniform1f(
                GLES20.glGetUniformLocation(mGLProgId, "skin_forehead_boundary"),
                data.skin_mask_forehead_face_boundary / (float) minWidthOrHeight
        );
        // Skin averages are 0..255 values scaled into the 0..1 range the shader works in.
        GLES20.glUniform3f(
                GLES20.glGetUniformLocation(mGLProgId, "skin_y_cb_cr_average"),
                data.skin_luma_average / 255.0f,
                data.skin_cb_average / 255.0f,
                data.skin_cr_average / 255.0f
        );
        // Two thirds of a pixel in texture space; for a 720-pixel-wide frame this is about
        // 0.000926.
        GLES20.glUniform1f(
                GLES20.glGetUniformLocation(mGLProgId, "step_3D_x"),
                0.66667f / frameSize.width
        );
        GLES20.glUniform1f(
                GLES20.glGetUniformLocation(mGLProgId, "step_3D_y"),
                0.66667f / frameSize.height
        );
        GLES20.glUniform2fv(
                GLES20.glGetUniformLocation(mGLProgId, "grid_roi_start"),
                1,
                gridRoiStart,
                0
        );
        GLES20.glUniform2fv(
                GLES20.glGetUniformLocation(mGLProgId, "grid_roi_end"),
                1,
                gridRoiEnd,
                0
        );
        GLES20.glUniform1i(
                GLES20.glGetUniformLocation(mGLProgId, "bronzer_glow_table_texture"),
                3
        );
        // 33987 is GL_TEXTURE3, matching the sampler value 3 set just above.
        GLES20.glActiveTexture(33987);
        // The texture object and its linear, clamp-to-edge parameters are set up once; later
        // setups only rebind it and re-upload the data.
        if (glowTableTextureId != -1) {
            GLES20.glBindTexture(
                    GLES20.GL_TEXTURE_2D,
                    glowTableTextureId
            );
        } else {
            int[] texIds = new int[1];
            GLES20.glGenTextures(1, texIds, 0);
            glowTableTextureId = texIds[0];
            int pname = GLES20.GL_TEXTURE_2D;
            GLES20.glBindTexture(pname, glowTableTextureId);
            GLES20.glTexParameterf(
                    pname,
                    GLES20.GL_TEXTURE_MAG_FILTER,
                    GLES20.GL_LINEAR
            );
            GLES20.glTexParameterf(
                    pname,
                    GLES20.GL_TEXTURE_MIN_FILTER,
                    GLES20.GL_LINEAR
            );
            GLES20.glTexParameterf(
                    pname,
                    GLES20.GL_TEXTURE_WRAP_S,
                    GLES20.GL_CLAMP_TO_EDGE
            );
            GLES20.glTexParameterf(
                    pname,
                    GLES20.GL_TEXTURE_WRAP_T,
                    GLES20.GL_CLAMP_TO_EDGE
            );
        }
        byte[] bArr = bronzer.glowTable;
        // Re-uploads the full table each setup, so changes to glowTable appear on the next setup
        // without a new texture object.
        GLES20.glTexImage2D(
                GLES20.GL_TEXTURE_2D,
                0,
                GLES20.GL_ALPHA,
                bArr.length,
                1,
                0,
                GLES20.GL_ALPHA,
                GLES20.GL_UNSIGNED_BYTE,
                ByteBuffer.wrap(bArr)
        );
        // Saves the current unpack alignment so it can be restored at the end of setup.
        IntBuffer alignBuffer = IntBuffer.allocate(1);
        GLES20.glGetIntegerv(GLES20.GL_UNPACK_ALIGNMENT, alignBuffer);
        // Alignment 1 lets mask rows of any width (not just multiples of 4) upload without row
        // padding; it is set before the two mask uploads below.
        GLES20.glPixelStorei(GLES20.GL_UNPACK_ALIGNMENT, 1);

        GLES20.glUniform1i(
                GLES20.glGetUniformLocation(mGLProgId, "skin_forehead_neck_mask"),
                4
        );
        // 33988 is GL_TEXTURE4, matching the sampler value 4.
        GLES20.glActiveTexture(33988);
        if (foreheadNeckMaskTextureId != -1) {
            GLES20.glBindTexture(
                    GLES20.GL_TEXTURE_2D,
                    foreheadNeckMaskTextureId
            );
        } else {
            int[] texIds = new int[1];
            GLES20.glGenTextures(1, texIds, 0);
            foreheadNeckMaskTextureId = texIds[0];
            int pname = GLES20.GL_TEXTURE_2D;
            GLES20.glBindTexture(pname, foreheadNeckMaskTextureId);
            GLES20.glTexParameterf(
                    pname,
                    GLES20.GL_TEXTURE_MAG_FILTER,
                    GLES20.GL_LINEAR
            );
            GLES20.glTexParameterf(
                    pname,
                    GLES20.GL_TEXTURE_MIN_FILTER,
                    GLES20.GL_LINEAR
            );
            GLES20.glTexParameterf(
                    pname,
                    GLES20.GL_TEXTURE_WRAP_S,
                    GLES20.GL_CLAMP_TO_EDGE
            );
            GLES20.glTexParameterf(
                    pname,
                    GLES20.GL_TEXTURE_WRAP_T,
                    GLES20.GL_CLAMP_TO_EDGE
            );
        }
        byte[] bArr2 = data.forehead_neck_mask;
        // When the mask array is null, nothing is uploaded and the texture keeps whatever it last
        // held.
        if (bArr2 != null) {
            // Upload size comes from the skin mask ROI, so the array must hold at least width x
            // height bytes.
            GLES20.glTexImage2D(
                    GLES20.GL_TEXTURE_2D,
                    0,
                    GLES20.GL_ALPHA,
                    data.skin_mask_roi_width,
                    data.skin_mask_roi_height,
                    0,
                    GLES20.GL_ALPHA,
                    GLES20.GL_UNSIGNED_BYTE,
                    ByteBuffer.wrap(bArr2)
            );
        }
        GLES20.glUniform1i(
                GLES20.glGetUniformLocation(mGLProgId, "skinMapTexture"),
                5
        );
        // 33989 is GL_TEXTURE5, matching the sampler value 5.
        GLES20.glActiveTexture(33989);
        if (skinProbabilityTextureId != -1) {
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, skinProbabilityTextureId);
        } else {
            int[] texIds = new int[1];
            GLES20.glGenTextures(1, texIds, 0);
            skinProbabilityTextureId = texIds[0];
            int pname = GLES20.GL_TEXTURE_2D;
            GLES20.glBindTexture(pname, skinProbabilityTextureId);
            GLES20.glTexParameterf(
                    pname,
                    GLES20.GL_TEXTURE_MAG_FILTER,
                    GLES20.GL_LINEAR
            );
            GLES20.glTexParameterf(
                    pname,
                    GLES20.GL_TEXTURE_MIN_FILTER,
                    GLES20.GL_LINEAR
            );
            GLES20.glTexParameterf(
                    pname,
                    GLES20.GL_TEXTURE_WRAP_S,
                    GLES20.GL_CLAMP_TO_EDGE
            );
            GLES20.glTexParameterf(
                    pname,
                    GLES20.GL_TEXTURE_WRAP_T,
                    GLES20.GL_CLAMP_TO_EDGE
            );
        }
        byte[] bArr3 = data.skin_probability_mask;
        if (bArr3 != null) {
            GLES20.glTexImage2D(
                    GLES20.GL_TEXTURE_2D,
                    0,
                    GLES20.GL_ALPHA,
                    data.skin_mask_roi_width,
                    data.skin_mask_roi_height,
                    0,
                    GLES20.GL_ALPHA,
                    GLES20.GL_UNSIGNED_BYTE,
                    ByteBuffer.wrap(bArr3)
            );
        }
        // Restores the saved alignment so later uploads elsewhere see the state they expect.
        GLES20.glPixelStorei(GLES20.GL_UNPACK_ALIGNMENT, alignBuffer.get(0));
    }

    @Override
    public final void onBindRenderData(CLShare3DRelatedClasses.Live3DRenderData renderData) {
        // Builds mvp, normal and projection matrices from the pose copied in updateMetadata before
        // they are uploaded below.
        setupMatrices(rotation, pnpMatrix, normalPnpMatrix, cameraMatrix);
        GLES20.glUniformMatrix4fv(
                mvpMatrixLocation,
                1,
                false,
                mvpMatrix,
                0
        );
        GLES20.glUniformMatrix4fv(
                normalMatrixLoc,
                1,
                false,
                normalMatrix,
                0
        );
        GLES20.glUniformMatrix4fv(
                projectionMatrixLocation,
                1,
                false,
                projectionMatrix,
                0
        );
        // The caller must pass a BronzerRenderData; any other subtype fails this cast.
        BronzerRenderData data = (BronzerRenderData) renderData;
        GLES20.glUniform1f(
                GLES20.glGetUniformLocation(renderProgramId, "roi_start_x"),
                data.roiStartX
        );
        GLES20.glUniform1f(
                GLES20.glGetUniformLocation(renderProgramId, "roi_start_y"),
                data.height
        );
        GLES20.glUniform1f(
                GLES20.glGetUniformLocation(renderProgramId, "texture_height"),
                data.offsetY
        );
        GLES20.glUniform1f(
                GLES20.glGetUniformLocation(renderProgramId, "texture_width"),
                data.offsetX
        );
        GLES20.glUniform1f(
                GLES20.glGetUniformLocation(renderProgramId, "intensity"),
                data.intensity
        );
        // Unit 1 is used only when a bronzer texture exists; otherwise whatever is bound there
        // stays.
        if (data.bronzerTextureId != -1) {
            GLES20.glActiveTexture(33985);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, data.bronzerTextureId);
            GLES20.glUniform1i(GLES20.glGetUniformLocation(renderProgramId, "bronzer_texture"), 1);
        }
    }

    /**
     * Copies producer data into filter state under lock, so a frame in progress never sees a
     * half-updated pose or mesh.
     */
    public final void updateMetadata(LiveBronzerMetadata metadata, CLMakeupLiveFoundationFilter.LiveFoundationData foundationData, CLMakeupLiveFilter.LiveDynamicRangeMetadata dynamicRangeMetadata) {
        synchronized (lock) {
            // The valid flag is always stored; when it is false, the rest of the state is left as
            // it was and dirty is not set.
            isValid = metadata.is_valid;

            if (isValid) {
                rotation = metadata.rotation;
                isFlip = metadata.is_flip;
                // Fixed counts (3x4, 3x3 and 4x4), so the source arrays must hold at least 12, 9
                // and 16 floats.
                System.arraycopy(metadata.pnp_matrix, 0, pnpMatrix, 0, 12);
                System.arraycopy(metadata.camera_matrix, 0, cameraMatrix, 0, 9);
                System.arraycopy(metadata.normal_pnp_matrix, 0, normalPnpMatrix, 0, 16);
                if (renderDataList != null && renderDataList[0] != null) {
                    CLShare3DRelatedClasses.Live3DRenderData renderData = renderDataList[0];
                    // Texture coordinates are passed only when they changed or the render data has
                    // no texcoord buffer yet; otherwise null is passed.
                    float[] texCoords = metadata.is_texcoord_changed || renderData.texcoord_buffer == null ? metadata.texcoord_array : null;
                    renderData.UpdateCoordinates(metadata.vertex_array, metadata.normal_array, texCoords);
                }
                this.foundationData.Copy(foundationData);
                this.dynamicRangeMetadata.Copy(dynamicRangeMetadata);
                // Signals that fresh data is available for the next render.
                dirty = true;
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (glowTableTextureId != -1) {
            GLES20.glDeleteTextures(1, new int[]{glowTableTextureId}, 0);
            glowTableTextureId = -1;
        }
        if (foreheadNeckMaskTextureId != -1) {
            GLES20.glDeleteTextures(1, new int[]{foreheadNeckMaskTextureId}, 0);
            foreheadNeckMaskTextureId = -1;
        }
        if (skinProbabilityTextureId != -1) {
            GLES20.glDeleteTextures(1, new int[]{skinProbabilityTextureId}, 0);
            skinProbabilityTextureId = -1;
        }
    }

    public static abstract class EmptyChars {

        /**
         * Shared empty char[] value.
         */
        public static final char[] EMPTY_CHARS = new char[] {};
    }

    // Holds a shared empty character array.
    public abstract static class CharConstants {
        public final static char[] emptyChars = {};
    }

    public static abstract class Defaults {
        public static final char[] EMPTY_CHARS = {};
    }

    public abstract static class EmptyCharArrays {
        public static final char[] emptyCharsFirst = {};
        public static final char[] emptyCharsSecond = {};
    }

    /**
     * Producer-side mesh and pose snapshot consumed by updateMetadata; each triangle stores 3
     * vertices.
     */
    public static class LiveBronzerMetadata {
        public boolean is_valid;
        public int num_triangles;
        public float[] vertex_array;
        public float[] normal_array;
        public float[] texcoord_array;
        /**
         * Starts true so the first copy transfers texture coordinates.
         */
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

        /**
         * Reallocates only when the triangle count changes. Example: 100 triangles gives 900
         * vertex floats, 900 normal floats (3 vertices x 3) and 600 texcoord floats (3 x 2). A
         * count of zero or less releases all three arrays.
         */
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

        /**
         * Deep copy into this instance's own arrays. An invalid source releases the mesh arrays
         * and leaves pose and matrices untouched.
         */
        public void Copy(final LiveBronzerMetadata src) {
            this.is_valid = src.is_valid;
            if (!this.is_valid) {
                AllocArray(0);
                return;
            }

            this.rotation = src.rotation;
            this.is_flip = src.is_flip;

            // Sizes the destination before copying, so the copies below fit when the source arrays
            // match their triangle count.
            AllocArray(src.num_triangles);
            if (src.num_triangles > 0 && src.vertex_array != null &&
                    src.normal_array != null && src.texcoord_array != null) {
                System.arraycopy(src.vertex_array, 0, this.vertex_array, 0, src.vertex_array.length);
                System.arraycopy(src.normal_array, 0, this.normal_array, 0, src.normal_array.length);
                // The changed flag is updated only when mesh arrays are copied, and texture
                // coordinates are copied only when it is set.
                this.is_texcoord_changed = src.is_texcoord_changed;
                if (src.is_texcoord_changed) {
                    System.arraycopy(src.texcoord_array, 0, this.texcoord_array, 0, src.texcoord_array.length);
                }
            }

            // Matrices are copied for every valid source, even when it has no mesh.
            System.arraycopy(src.camera_matrix, 0, this.camera_matrix, 0, 9);
            System.arraycopy(src.pnp_matrix, 0, this.pnp_matrix, 0, 12);
            System.arraycopy(src.normal_pnp_matrix, 0, this.normal_pnp_matrix, 0, 16);
        }
    }
}
