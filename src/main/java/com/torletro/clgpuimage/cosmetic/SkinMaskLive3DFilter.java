/*
 * Renders the skin-tone mask pass of the live 3D makeup pipeline. updateFaceContourMetadata copies
 * face pose, geometry and foundation analysis data in under metadataLock. onPreDraw later turns
 * that data into a rotated mask-coordinate attribute, ROI uniforms and an alpha mask texture on
 * unit 4. onPreDrawRenderData uploads the matrices and turns off highlight and multiply blending.
 * The mask texture is created lazily on the first onPreDraw and released in onDestroy, so both
 * must run with the GL context current.
 */
package com.torletro.clgpuimage.cosmetic;

import android.opengl.GLES20;


import com.torletro.clgpuimage.CLMakeupLiveDecode;
import com.torletro.clgpuimage.CLShare3DRelatedClasses;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

public final class SkinMaskLive3DFilter extends CLMakeupLive3DFilter {
    /**
     * Four (s,t) pairs in the same vertex order as TEXTURE_COORDINATES, used in place of it when
     * the frame is flipped.
     */
    public static final float[] DEFAULT_TEXCOORDS = {1.0f, 0.0f, 0.0f, 0.0f, 1.0f, 1.0f, 0.0f, 1.0f};

    /**
     * Owned by this filter: filled only by copying in updateFaceContourMetadata and read each
     * frame by onPreDraw.
     */
    public final CLMakeupLiveFoundationFilter.LiveFoundationData liveFoundationData = new CLMakeupLiveFoundationFilter.LiveFoundationData();
    /**
     * -1 means no GL texture exists yet; onPreDraw creates one on demand and onDestroy sets the
     * field back to -1.
     */
    public int skinMaskTextureId = -1;
    /**
     * 32 bytes hold eight floats, the four 2D mask coordinates rebuilt on every onPreDraw.
     */
    public final FloatBuffer texCoordBuffer = ByteBuffer.allocateDirect(32).order(ByteOrder.nativeOrder()).asFloatBuffer();

    public abstract static class FragmentShaderSource {
        public static final char[] headPart = {};
        public static final char[] tailPart = {};
    }

    public abstract static class VertexShaderSource {
        public static final char[] headPart = {};
        public static final char[] tailPart = {};
    }

    /**
     * Fixed-value render data; onPreDrawRenderData casts its argument to this type, so other
     * Live3DRenderData subclasses fail there with ClassCastException.
     */
    public static final class DefaultRenderData extends CLShare3DRelatedClasses.Live3DRenderData {
        public DefaultRenderData() {
            super(null, null, null, new float[]{0.0f, 0.0f, 0.0f}, new float[]{1.0f, 1.0f, 1.0f}, new float[]{0.0f, 0.0f, 0.0f}, 1.0f, new float[]{1.0f, 1.0f, 1.0f}, 0.0f, 1.0f, 1.0f, 1.0f);
        }
    }

    /**
     * Decodes the four shader parts and passes them to the superclass as vertex head, vertex tail,
     * fragment head, fragment tail.
     */
    public SkinMaskLive3DFilter() {
        super(CLMakeupLiveDecode.decodeString(VertexShaderSource.headPart), CLMakeupLiveDecode.decodeString(VertexShaderSource.tailPart), CLMakeupLiveDecode.decodeString(FragmentShaderSource.headPart), CLMakeupLiveDecode.decodeString(FragmentShaderSource.tailPart));
    }

    @Override
    public final void onPreDraw() {
        super.onPreDraw();
        ((Buffer) this.texCoordBuffer).clear();
        float[] texCoords = CLMakeupLive3DFilter.TEXTURE_COORDINATES;
        // Flipped frames sample the mask with their own coordinates
        if (isFlip) {
            texCoords = DEFAULT_TEXCOORDS;
        }
        int rotation = this.textureRotation;
        // Each rotation reorders the four coordinate pairs. For example, at 90 with
        // DEFAULT_TEXCOORDS the order (t4,t5,t0,t1,t6,t7,t2,t3) gives (1,1),(1,0),(0,1),(0,0). Any
        // value other than 90, 180 or 270 keeps the original order.
        this.texCoordBuffer.put(rotation == 90 ? new float[]{texCoords[4], texCoords[5], texCoords[0], texCoords[1], texCoords[6], texCoords[7], texCoords[2], texCoords[3]} : rotation == 180 ? new float[]{texCoords[6], texCoords[7], texCoords[4], texCoords[5], texCoords[2], texCoords[3], texCoords[0], texCoords[1]} : rotation == 270 ? new float[]{texCoords[2], texCoords[3], texCoords[6], texCoords[7], texCoords[0], texCoords[1], texCoords[4], texCoords[5]} : new float[]{texCoords[0], texCoords[1], texCoords[2], texCoords[3], texCoords[4], texCoords[5], texCoords[6], texCoords[7]});
        ((Buffer) this.texCoordBuffer).position(0);
        int maskCoordLocation = GLES20.glGetAttribLocation(this.mGLProgId, "inputSkinToneMaskCoordinate");
        GLES20.glVertexAttribPointer(maskCoordLocation, 2, GLES20.GL_FLOAT, false, 0, this.texCoordBuffer);
        GLES20.glEnableVertexAttribArray(maskCoordLocation);
        CLMakeupLiveFoundationFilter.LiveFoundationData data = this.liveFoundationData;
        // The shorter side of the analysed frame normalises the sizes below. For 640x480, min is
        // 480 and the ratio uniform becomes (1.333, 1.0). A zero side gives non-finite floats
        // rather than an exception.
        int min = Math.min(data.analyzing_frame_width, data.analyzing_frame_height);
        GLES20.glUniform4f(GLES20.glGetUniformLocation(this.mGLProgId, "skin_mask_roi"), this.liveFoundationData.skin_mask_roi_left, this.liveFoundationData.skin_mask_roi_top, this.liveFoundationData.skin_mask_roi_right, this.liveFoundationData.skin_mask_roi_bottom);
        GLES20.glUniform2f(GLES20.glGetUniformLocation(this.mGLProgId, "skin_region_roi_rect_rotated_cos_sin"), this.liveFoundationData.skin_region_roi_rect_rotated_cos, this.liveFoundationData.skin_region_roi_rect_rotated_sin);
        GLES20.glUniform2f(GLES20.glGetUniformLocation(this.mGLProgId, "skin_region_roi_width_height_resized_ratio"), (float) this.liveFoundationData.analyzing_frame_width / (float) min, (float) this.liveFoundationData.analyzing_frame_height / (float) min);
        GLES20.glUniform1f(GLES20.glGetUniformLocation(this.mGLProgId, "frame_buffer_width"), (float) this.frameBufferSize.width);
        GLES20.glUniform1f(GLES20.glGetUniformLocation(this.mGLProgId, "frame_buffer_height"), (float) this.frameBufferSize.height);
        // The sampler points at unit 4, which is made active next, so the mask texture must be
        // bound there.
        GLES20.glUniform1i(GLES20.glGetUniformLocation(this.mGLProgId, "skin_forehead_neck_mask"), 4);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE4);
        int textureId = this.skinMaskTextureId;
        if (textureId != -1) {
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
        } else {
            int[] textures = new int[1];
            GLES20.glGenTextures(1, textures, 0);
            this.skinMaskTextureId = textures[0];
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, this.skinMaskTextureId);
            // Linear filtering with no mipmaps and clamped edges keeps a texture without mipmap
            // levels complete in GLES 2.0.
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        }
        // With no mask this frame, the texture keeps its last upload.
        if (this.liveFoundationData.forehead_neck_mask != null) {
            // Storage is reallocated on each upload as one alpha byte per texel, so the mask array
            // must hold at least roi_width*roi_height bytes.
            GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_ALPHA, this.liveFoundationData.skin_mask_roi_width, this.liveFoundationData.skin_mask_roi_height, 0, GLES20.GL_ALPHA, GLES20.GL_UNSIGNED_BYTE, ByteBuffer.wrap(this.liveFoundationData.forehead_neck_mask));
        }
        // The forehead boundary is scaled by the same shorter side: 240 with min 480 gives 0.5.
        GLES20.glUniform1f(GLES20.glGetUniformLocation(this.mGLProgId, "skin_forehead_boundary"), this.liveFoundationData.skin_mask_forehead_face_boundary / ((float) min));
    }

    @Override
    public final void onPreDrawRenderData(CLShare3DRelatedClasses.Live3DRenderData live3DRenderData) {
        prepare3DProgram();
        GLES20.glUniformMatrix4fv(modelMatrixLocation, 1, false, modelMatrix, 0);
        GLES20.glUniformMatrix4fv(viewMatrixLocation, 1, false, viewMatrix, 0);
        GLES20.glUniformMatrix4fv(projectionMatrixLocation, 1, false, projectionMatrix, 0);
        // The default render data disables highlight and multiply blending
        DefaultRenderData defaultRenderData = (DefaultRenderData) live3DRenderData;
        GLES20.glUniform1i(GLES20.glGetUniformLocation(live3DProgramId, "enable_highlight"), 0);
        GLES20.glUniform1f(GLES20.glGetUniformLocation(live3DProgramId, "highlight_roi_start_x"), 0.0f);
        GLES20.glUniform1f(GLES20.glGetUniformLocation(live3DProgramId, "highlight_roi_start_y"), 0.0f);
        GLES20.glUniform1f(GLES20.glGetUniformLocation(live3DProgramId, "highlight_texture_height"), 0.0f);
        GLES20.glUniform1f(GLES20.glGetUniformLocation(live3DProgramId, "highlight_texture_width"), 0.0f);
        // Binding texture 0 to units 1 and 3 keeps the highlight and multiply samplers from
        // reading textures left bound by earlier passes.
        GLES20.glActiveTexture(GLES20.GL_TEXTURE1);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        GLES20.glUniform1i(GLES20.glGetUniformLocation(live3DProgramId, "highlight_texture"), 1);
        GLES20.glUniform1i(GLES20.glGetUniformLocation(live3DProgramId, "enable_multiply"), 0);
        GLES20.glUniform1f(GLES20.glGetUniformLocation(live3DProgramId, "multiply_roi_start_x"), 0.0f);
        GLES20.glUniform1f(GLES20.glGetUniformLocation(live3DProgramId, "multiply_roi_start_y"), 0.0f);
        GLES20.glUniform1f(GLES20.glGetUniformLocation(live3DProgramId, "multiply_texture_height"), 0.0f);
        GLES20.glUniform1f(GLES20.glGetUniformLocation(live3DProgramId, "multiply_texture_width"), 0.0f);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE3);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        GLES20.glUniform1i(GLES20.glGetUniformLocation(live3DProgramId, "multiply_texture"), 3);
    }

    public final void updateFaceContourMetadata(CLMakeupLiveFaceContourFilter.LiveFaceContourMetadata liveFaceContourMetadata, CLMakeupLiveFoundationFilter.LiveFoundationData foundationData) {
        // Writers and readers of the shared pose fields synchronise on metadataLock.
        synchronized (metadataLock) {
            // Invalid metadata only clears the flag and leaves the previous pose, geometry and
            // foundation data untouched.
            isMetadataValid = liveFaceContourMetadata.is_valid;
            if (isMetadataValid) {
                faceRotation = liveFaceContourMetadata.rotation;
                isFlip = liveFaceContourMetadata.is_flip;
                // Fixed lengths of 12, 9 and 16 floats are copied, so shorter source arrays throw
                // ArrayIndexOutOfBoundsException.
                System.arraycopy(liveFaceContourMetadata.pnp_matrix, 0, pnpMatrix, 0, 12);
                System.arraycopy(liveFaceContourMetadata.camera_matrix, 0, cameraMatrix, 0, 9);
                System.arraycopy(liveFaceContourMetadata.normal_pnp_matrix, 0, normalPnpMatrix, 0, 16);
                if (this.renderDataArray != null) {
                    // Only the first render data entry receives the new vertex, normal and texture
                    // coordinates.
                    CLShare3DRelatedClasses.Live3DRenderData renderData = this.renderDataArray[0];
                    if (renderData != null) {
                        // Texture coordinates are only passed when they changed or were never set
                        float[] texcoords = (!liveFaceContourMetadata.is_texcoord_changed && renderData.texcoord_buffer != null) ? null : liveFaceContourMetadata.texcoord_array;
                        renderData.UpdateCoordinates(liveFaceContourMetadata.vertex_array, liveFaceContourMetadata.normal_array, texcoords);
                    }
                }
                this.liveFoundationData.Copy(foundationData);
                // The flag is raised only after every field has been copied, so a reader that sees
                // it finds a complete update.
                isMetadataUpdated = true;
            }
        }
    }

    @Override
    public final void onDestroy() {
        // The superclass cleans up first; the mask texture is then deleted once, and the -1 reset
        // lets a later onPreDraw create a fresh one.
        super.onDestroy();
        int textureId = this.skinMaskTextureId;
        if (textureId != -1) {
            GLES20.glDeleteTextures(1, new int[]{textureId}, 0);
            this.skinMaskTextureId = -1;
        }
    }
}
