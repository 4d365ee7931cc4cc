/*
 * Warps an input image in a GPU shader using a warp table uploaded as an RGBA texture. A producer
 * passes frame metadata and table bytes to updateMetadata, which copies them under the lock into
 * the filter's own metadata and a byte buffer. onPreDraw, under the same lock, picks texture
 * coordinates from the metadata rotation relative to orientation, sets the shader uniforms and
 * re-uploads the table to texture unit 2. onInit must run first, with a current GL context, to
 * look up locations and create the table texture. onDestroy deletes that texture.
 */
package com.torletro.clgpuimage.cosmetic;

import android.opengl.GLES20;


import com.torletro.clgpuimage.CLMakeupLiveDecode;
import com.torletro.clgpuimage.GPUImageFilter;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

public final class CLMakeupLiveFaceReshapeFilter extends GPUImageFilter {
    /**
     * Grid region bounds set from outside; each is sent unscaled as a vec2 uniform on every valid
     * draw.
     */
    public float[] gridRoiStart = new float[2];
    public float[] gridRoiEnd = new float[2];
    /**
     * Guards metadata, warpTableBuffer, textureBuffer and textureId so that updateMetadata can run
     * on a different thread from drawing.
     */
    public final Object lock = new Object();
    /**
     * Texture corners as (s,t) pairs: (0,0),(1,0),(0,1),(1,1). onPreDraw reorders these pairs to
     * rotate the sampled image.
     */
    public final static float[] textureCoordinates = {0.f, 0.f, 1.f, 0.f, 0.f, 1.f, 1.f, 1.f};
    /**
     * A direct buffer in native byte order, as glVertexAttribPointer needs. Eight floats << 2
     * gives 32 bytes.
     */
    public final FloatBuffer textureBuffer = ByteBuffer.allocateDirect(textureCoordinates.length << 2).order(ByteOrder.nativeOrder()).asFloatBuffer();
    public int texCoordLocation;
    public int warpTableTextureLocation;
    /**
     * Holds width*height*4 bytes, one RGBA texel per table cell. updateMetadata fills it and
     * glTexImage2D reads it.
     */
    public ByteBuffer warpTableBuffer;
    public int validFlagLocation;
    public int rotationLocation;
    public int verticalFlipLocation;
    public int correctFloatLocation;
    public int roiWidthLocation;
    public int roiHeightLocation;
    public int roiStartXLocation;
    public int roiStartYLocation;
    public int gridRoiStartLocation;
    public int gridRoiEndLocation;
    public int warpValueFactorLocation;
    public final LiveFaceReshapeMetadata metadata = new LiveFaceReshapeMetadata();
    /**
     * Angle in degrees that metadata.rotation is compared against. Only differences of 0, 90, 180
     * or 270 give distinct rotations.
     */
    public int orientation = 90;
    public boolean correctEnabled = false;
    /**
     * -1 means no table texture exists, which holds before onInit and after onDestroy; onPreDraw
     * skips the upload then.
     */
    public int textureId = -1;


    /**
     * Snapshot of one frame's parameters; is_valid decides whether the other fields are used.
     */
    public static class LiveFaceReshapeMetadata {
        public boolean is_valid = false;
        public int view_frame_width;
        public int view_frame_height;
        int view_frame_roi_width = 0;
        int view_frame_roi_height = 0;
        int view_frame_roi_start_x = 0;
        int view_frame_roi_start_y = 0;
        public int rotation;
        public boolean is_flip;
        public int table_width = 0;
        public int table_height = 0;
        public float warp_value_factor;
        public byte[] warp_table;

        /**
         * Reallocates only when the size changes, so repeat calls with the same size keep the
         * existing array and its contents. For example, 64x48 gives 12288 bytes.
         */
        public void AllocateArray(int x, int y) {
            if (table_width != x || table_height != y) {
                table_width = x;
                table_height = y;

                warp_table = new byte[(x * y) << 2];
            }
        }

        /**
         * Deep copy: scalars first, then a private clone of the table, so later writes to src do
         * not reach this copy.
         */
        public void Copy(LiveFaceReshapeMetadata src)
        {
            CopyScalar(src);
            // is_valid was just taken from src, so an invalid source leaves the old table here
            // untouched.
            if (!is_valid) return;

            if (src.table_width > 0 && src.table_height > 0) {
                warp_table = src.warp_table.clone();
            } else {
                warp_table = null;
            }

        }

        /**
         * When src is invalid, only the flag changes. The other fields keep their previous values,
         * which are ignored while is_valid is false.
         */
        public void CopyScalar(LiveFaceReshapeMetadata src)
        {
            is_valid = src.is_valid;
            if (!is_valid) return;
            view_frame_width = src.view_frame_width;
            view_frame_height = src.view_frame_height;
            view_frame_roi_width = src.view_frame_roi_width;
            view_frame_roi_height = src.view_frame_roi_height;
            view_frame_roi_start_x = src.view_frame_roi_start_x;
            view_frame_roi_start_y = src.view_frame_roi_start_y;
            rotation = src.rotation;
            is_flip = src.is_flip;
            table_width = src.table_width;
            table_height = src.table_height;
            warp_value_factor = src.warp_value_factor;
        }
    };

    public static abstract class VertexShaderSource {
        public static final char[] source = {

        };
    };

    public static abstract class FragmentShaderSource {
        public static final char[] source = {
        };
    };

    public CLMakeupLiveFaceReshapeFilter(boolean flag) {
        super(CLMakeupLiveDecode.decodeString(VertexShaderSource.source), CLMakeupLiveDecode.decodeString(FragmentShaderSource.source));
        correctEnabled = flag;
    }

    /**
     * Table bytes are copied into warpTableBuffer, so the caller may reuse its array afterwards.
     * warp_table must hold at least table_width*table_height*4 bytes, or put throws
     * IndexOutOfBoundsException. A null table keeps the previous buffer contents.
     */
    public void updateMetadata(LiveFaceReshapeMetadata metadata) {
        synchronized (lock) {
            this.metadata.CopyScalar(metadata);
            if (metadata.warp_table != null) {
                int length = (metadata.table_width * metadata.table_height) << 2;
                // Reuses the buffer when its size matches, to avoid allocating on every update.
                if (warpTableBuffer == null || warpTableBuffer.capacity() != length) {
                    warpTableBuffer = ByteBuffer.allocate(length);
                }
                warpTableBuffer.clear();
                warpTableBuffer.put(metadata.warp_table, 0, length);
                // Rewinds so that glTexImage2D reads from the first byte.
                warpTableBuffer.position(0);
            }
        }
    }

    @Override
    public void onPreDraw() {
        synchronized (lock) {
            textureBuffer.clear();
            float[] temp = null;
            // Each branch reorders the corner pairs to turn the image by a multiple of 90 degrees.
            // With orientation 90 and rotation 0, (90+270)%360 is 0, so the first branch gives
            // (0,1),(0,0),(1,1),(1,0). Angles that match no branch keep the identity order.
            if (metadata.rotation == (orientation + 270) % 360) {
                temp = new float[] {
                        textureCoordinates[4], textureCoordinates[5],
                        textureCoordinates[0], textureCoordinates[1],
                        textureCoordinates[6], textureCoordinates[7],
                        textureCoordinates[2], textureCoordinates[3]
                };
            } else if (metadata.rotation == (orientation + 180) % 360) {
                temp = new float[] {
                        textureCoordinates[6], textureCoordinates[7],
                        textureCoordinates[4], textureCoordinates[5],
                        textureCoordinates[2], textureCoordinates[3],
                        textureCoordinates[0], textureCoordinates[1]
                };
            } else if (metadata.rotation == (orientation + 90) % 360) {
                temp = new float[] {
                        textureCoordinates[2], textureCoordinates[3],
                        textureCoordinates[6], textureCoordinates[7],
                        textureCoordinates[0], textureCoordinates[1],
                        textureCoordinates[4], textureCoordinates[5]
                };
            } else {
                temp = new float[] {
                        textureCoordinates[0], textureCoordinates[1],
                        textureCoordinates[2], textureCoordinates[3],
                        textureCoordinates[4], textureCoordinates[5],
                        textureCoordinates[6], textureCoordinates[7]
                };
            }
            textureBuffer.put(temp);

            textureBuffer.position(0);
            GLES20.glVertexAttribPointer(texCoordLocation, 2, GLES20.GL_FLOAT, false, 0, textureBuffer);
            GLES20.glEnableVertexAttribArray(texCoordLocation);

            // The flag is always sent, so the shader knows whether the remaining uniforms were set
            // for this frame.
            GLES20.glUniform1i(validFlagLocation, metadata.is_valid ? 1 : 0);
            if (metadata.is_valid) {
                // Rotation is represented by clockwise, valid values are 0, 1, 2 and 3.
                // 0 represents 0 degree, 1 represents 90 degree, 2 represents 180 degree and 3 represents 270 degree.
                int diff = metadata.rotation - orientation;
                // Brings the difference into 0..359. For example, rotation 0 with orientation 90
                // gives -90, then 270, which maps to 3; any other difference stays 0.
                if (diff < 0) diff += 360;
                int rotation = 0;
                if (diff == 90) {
                    rotation = 1;
                } else if (diff == 180) {
                    rotation = 2;
                } else if (diff == 270) {
                    rotation = 3;
                }
                GLES20.glUniform1i(rotationLocation, rotation);

                // Set vertical flip to one.
                GLES20.glUniform1i(verticalFlipLocation, 1);
                GLES20.glUniform1i(correctFloatLocation, correctEnabled ? 1 : 0);
                // Clamping to 1 avoids division by zero when the frame size is unset. The ROI is
                // sent as fractions of the frame, so 360 of 720 gives 0.5.
                int width = Math.max(1, metadata.view_frame_width);
                int height = Math.max(1, metadata.view_frame_height);
                GLES20.glUniform1f(roiWidthLocation, metadata.view_frame_roi_width / (float)width);
                GLES20.glUniform1f(roiHeightLocation, metadata.view_frame_roi_height / (float)height);
                GLES20.glUniform1f(roiStartXLocation, metadata.view_frame_roi_start_x / (float)width);
                GLES20.glUniform1f(roiStartYLocation, metadata.view_frame_roi_start_y / (float)height);
                GLES20.glUniform2fv(gridRoiStartLocation, 1, gridRoiStart, 0);
                GLES20.glUniform2fv(gridRoiEndLocation, 1, gridRoiEnd, 0);
                GLES20.glUniform1f(warpValueFactorLocation, metadata.warp_value_factor);

                // The table is re-uploaded on every valid draw using the metadata dimensions, so
                // warpTableBuffer must hold table_width*table_height*4 bytes.
                if (textureId != -1) {
                    GLES20.glActiveTexture(GLES20.GL_TEXTURE2);
                    GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
                    // The sampler reads unit 2, matching the glActiveTexture call above.
                    GLES20.glUniform1i(warpTableTextureLocation, 2);
                    GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, metadata.table_width, metadata.table_height, 0, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, warpTableBuffer);
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        synchronized (lock) {
            // Deletes only once: resetting to -1 makes a second call do nothing and stops
            // onPreDraw from binding a deleted name.
            if (textureId != -1) {
                int[] textures = new int[1];
                textures[0] = textureId;
                GLES20.glDeleteTextures(1, textures, 0);
                textureId = -1;
            }
        }
    }

    /**
     * Needs a current GL context. super.onInit builds the program from the shader sources, and the
     * location lookups below depend on it.
     */
    public void onInit() {
        super.onInit();

        texCoordLocation = GLES20.glGetAttribLocation(getProgram(), "input_view_texture_coordinate");
        warpTableTextureLocation = GLES20.glGetUniformLocation(getProgram(), "warp_table_texture");
        validFlagLocation = GLES20.glGetUniformLocation(getProgram(), "valid_flag");
        rotationLocation = GLES20.glGetUniformLocation(getProgram(), "rotation");
        verticalFlipLocation = GLES20.glGetUniformLocation(getProgram(), "vertical_flip");
        warpValueFactorLocation = GLES20.glGetUniformLocation(getProgram(), "warp_value_factor");
        correctFloatLocation = GLES20.glGetUniformLocation(getProgram(), "correct_float");

        roiWidthLocation = GLES20.glGetUniformLocation(getProgram(), "roi_width");
        roiHeightLocation = GLES20.glGetUniformLocation(getProgram(), "roi_height");
        roiStartXLocation = GLES20.glGetUniformLocation(getProgram(), "");
        roiStartYLocation = GLES20.glGetUniformLocation(getProgram(), "roi_start_y");
        gridRoiStartLocation = GLES20.glGetUniformLocation(getProgram(), "grid_roi_start");
        gridRoiEndLocation = GLES20.glGetUniformLocation(getProgram(), "grid_roi_end");

        // Creates the texture that receives the table. Linear filtering interpolates between table
        // cells, and clamping keeps edge samples from wrapping.
        int[] textures = new int[1];
        GLES20.glGenTextures(1, textures, 0);
        textureId = textures[0];
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, (float) GLES20.GL_LINEAR);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, (float) GLES20.GL_LINEAR);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, (float) GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, (float) GLES20.GL_CLAMP_TO_EDGE);
    }

    @Override
    public void onOutputSizeChanged(int width, int height) {
        // Only records the new output size.
        outputWidth = width;
        outputHeight = height;
    }
}
