/*
 * A 3D makeup filter whose pose and face mesh come from blush metadata. applyMetadata copies
 * validity, rotation, flip and three matrices into inherited fields while holding lock, pushes
 * mesh coordinates into the first render data entry, and flags an update. onDraw passes those
 * values to updateMatrices, uploads three inherited 4x4 matrices and several float and sampler
 * uniforms, then draws the render data. onInitialized only sets the frame-size uniforms.
 */
package com.torletro.clgpuimage.cosmetic;

import android.opengl.GLES20;

import com.torletro.clgpuimage.CLMakeupLiveDecode;
import com.torletro.clgpuimage.CLShare3DRelatedClasses;

// 3D live filter fed with blush metadata (pose matrices and face mesh).
public final class ItemActionLambda extends CLMakeupLive3DFilter {

    /**
     * onDraw casts its argument to this type, so every draw must receive an instance of it or a
     * ClassCastException is thrown.
     */
    public static final class DefaultLive3DRenderData extends CLShare3DRelatedClasses.Live3DRenderData {

        public DefaultLive3DRenderData() {
            super(null,
                  null,
                  null,
                  new float[]{0.0F, 0.0F, 0.0F},
                  new float[]{1.0F, 1.0F, 1.0F},
                  new float[]{0.0F, 0.0F, 0.0F},
                  1.0F,
                  new float[]{1.0F, 1.0F, 1.0F},
                  0.0F,
                  1.0F,
                  1.0F,
                  1.0F);
        }
    }

    // Encoded fragment shader source, decoded in the constructor.
    public static abstract class FragmentShaderData {

        public static final char[] fragmentCode = {};

        public static final char[] fragmentKey = {};
    }

    // Encoded vertex shader source, decoded in the constructor.
    public static abstract class VertexShaderData {

        public static final char[] vertexCode = {};

        public static final char[] vertexKey = {};
    }


    public ItemActionLambda() {
        // Decoded strings go to the superclass in this order: vertex code, vertex key, fragment
        // code, fragment key.
        super(CLMakeupLiveDecode.decodeString(VertexShaderData.vertexCode),
                CLMakeupLiveDecode.decodeString(VertexShaderData.vertexKey),
              CLMakeupLiveDecode.decodeString(FragmentShaderData.fragmentCode),
                CLMakeupLiveDecode.decodeString(FragmentShaderData.fragmentKey));
    }

    @Override
    public final void onInitialized() {
        onUpdateUniforms();
    }

    @Override
    public final void onDraw(
            final CLShare3DRelatedClasses.Live3DRenderData renderData) {
        // These values are the ones applyMetadata last copied in.
        int rotationValue = rotation;
        float[] normalPnpMatrixValue = normalPnpMatrix;
        float[] cameraMatrixValue = cameraMatrix;
        updateMatrices(rotationValue, pnpMatrix, normalPnpMatrixValue, cameraMatrixValue);
        GLES20.glUniformMatrix4fv(matrixYLocation, 1, false, matrixY, 0);
        GLES20.glUniformMatrix4fv(matrixZLocation, 1, false, matrixZ, 0);
        GLES20.glUniformMatrix4fv(matrixALocation, 1, false, matrixA, 0);
        // A null renderData passes the cast, but the getClass call below then throws a
        // NullPointerException.
        DefaultLive3DRenderData defaultRenderData = (DefaultLive3DRenderData) renderData;
        int programHandleValue = programHandle;
        int handle = GLES20.glGetUniformLocation(programHandleValue, "");
        {
            defaultRenderData.getClass();
            // All four float uniforms in this block receive the same value, 0.
            float vCount = 0;
            GLES20.glUniform1f(handle, vCount);
            handle = GLES20.glGetUniformLocation(programHandleValue, "roi_start_y");
            GLES20.glUniform1f(handle, vCount);
            handle = GLES20.glGetUniformLocation(programHandleValue, "texture_height");
            GLES20.glUniform1f(handle, vCount);
            handle = GLES20.glGetUniformLocation(programHandleValue, "texture_width");
            GLES20.glUniform1f(handle, vCount);
        }
        int texNum = 1;
        // 33984 is GL_TEXTURE0, so this selects unit 1. 3553 is GL_TEXTURE_2D, and binding 0
        // leaves no texture on that unit. The sampler uniform set to 1 below names the same unit.
        GLES20.glActiveTexture(33984 + texNum - 0);
        GLES20.glBindTexture(3553, 0);
        handle = GLES20.glGetUniformLocation(programHandle, "");
        GLES20.glUniform1i(handle, texNum);
        drawRenderData(renderData);
    }

    @Override
    public final void onUpdateUniforms() {
        // The superclass uniforms are set first, then the frame size is sent as floats.
        super.onUpdateUniforms();
        GLES20.glUniform1f(GLES20.glGetUniformLocation(mGLProgId, "frame_buffer_width"),
                           (float)frameSize.width);
        GLES20.glUniform1f(GLES20.glGetUniformLocation(mGLProgId, "frame_buffer_height"),
                           (float)frameSize.height);
    }

    public final void applyMetadata(CLMakeupLiveBlush3DFilter.LiveBlush3DMetadata metadata) {
        synchronized (lock) {
            // Invalid metadata only clears isValid; rotation, matrices and mesh keep their
            // previous values.
            isValid = metadata.is_valid;
            if (isValid) {
                rotation = metadata.rotation;
                isFlip = metadata.is_flip;
                // Fixed counts of 12, 9 and 16 elements are copied. A shorter source array throws
                // IndexOutOfBoundsException.
                System.arraycopy(metadata.pnp_matrix, 0, pnpMatrix, 0, 12);

                System.arraycopy(metadata.camera_matrix, 0, cameraMatrix, 0, 9);

                System.arraycopy(metadata.normal_pnp_matrix, 0, normalPnpMatrix, 0, 16);

                CLShare3DRelatedClasses.Live3DRenderData[] re_data_array = renderDataArray;
                // A null or empty renderDataArray skips the mesh update, but needsUpdate is still
                // set below.
                int arraySize = re_data_array != null ? re_data_array.length : 0;
                if (arraySize > 0) {
                    CLShare3DRelatedClasses.Live3DRenderData rd = re_data_array[0];
                    if (rd != null) {
                        // Texture coordinates are passed only when the metadata marks them as
                        // changed; otherwise null is passed.
                        float[] texcoords = null;
                        if (metadata.is_texcoord_changed) {
                            texcoords = metadata.texcoords;
                        }
                        rd.UpdateCoordinates(metadata.face_3d_xyz,
                                             metadata.normal_vectors,
                                             texcoords);
                    }
                }
                needsUpdate = true;
                // A load is requested only while no task is loaded, so repeated metadata does not
                // start duplicate loads.
                if (loadedTask == null) {
                    requestLoad();
                }
            }
        }
    }
}
