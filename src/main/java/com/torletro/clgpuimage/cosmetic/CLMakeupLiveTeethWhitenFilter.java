/*
 * Applies a GPU effect through one extra mask texture and one lookup-table texture over a
 * rectangular region of the frame. Each frame's data arrives as a TeethWhitenMetaData passed to
 * updateMetaData, which runs under dataLock. It turns the region rectangle into output-pixel sizes
 * and normalized center uniforms, then uploads the mask bytes as a luminance texture. onDraw sends
 * the grid region uniforms, picks texture coordinates from the rotation relative to baseRotation,
 * and binds the mask and table textures. onInit must run first because it sets the uniform
 * locations and texture ids the other methods use; onDestroy deletes both textures and sets their
 * ids back to -1.
 */
package com.torletro.clgpuimage.cosmetic;

import android.opengl.GLES20;


import com.torletro.clgpuimage.CLMakeupLiveDecode;
import com.torletro.clgpuimage.GPUImageFilter;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.CharBuffer;
import java.nio.FloatBuffer;
import java.nio.charset.Charset;

public final class CLMakeupLiveTeethWhitenFilter extends GPUImageFilter {
    /**
     * Two-component vectors sent as-is each draw as grid_roi_start and grid_roi_end; no method of
     * this class writes them, so their values come from callers.
     */
    public float[] gridRoiStart = new float[2];
    public float[] gridRoiEnd = new float[2];
    public static final char[] EMPTY_CHARS = new char[0];
    /**
     * Four texture corners as (s,t) pairs: (0,0), (1,0), (0,1), (1,1); onDraw reorders these pairs
     * to rotate the mask lookup.
     */
    public static final float[] TEXTURE_COORDINATES = new float[]{0.0f, 0.0f, 1.0f, 0.0f, 0.0f, 1.0f, 1.0f, 1.0f};
    public static final char[] vertexShaderCode = new char[0];
    public static final char[] fragmentShaderCode = new char[0];
    public int backgroundImageHeightLocation;
    public int backgroundImageWidthLocation;
    /**
     * onDraw compares rotation against offsets from this value; with 90, a rotation of 90 gives
     * the unrotated corner order.
     */
    public int baseRotation = 90;
    public int centerXLocation;
    public int centerYLocation;
    /**
     * Held by updateMetaData while it replaces mask data and region fields.
     */
    public final Object dataLock = new Object();
    public int gridRoiEndLocation;
    public int gridRoiStartLocation;
    /**
     * The shown code sends this to the shader only once, at the end of onInit.
     */
    public float intensity = 0.7f;
    public int intensityRatioLocation;
    public ByteBuffer maskBuffer = null;
    /**
     * -1 marks no texture; onDraw skips binding while it holds -1, and onInit and onDestroy set
     * it.
     */
    public int maskTextureId = -1;
    public byte[] maskData = null;
    public int maskHeight = 0;
    public int maskWidth = 0;
    public int rotation = 0;
    public float roiHeight = 0.0f;
    public float roiWidth = 0.0f;
    public float roiX = 0.0f;
    public float roiY = 0.0f;
    /**
     * 32 bytes hold 8 floats, which is four (s,t) pairs; Android's glVertexAttribPointer with a
     * client-side buffer needs a direct buffer in native order.
     */
    public final FloatBuffer texCoordBuffer = ByteBuffer.allocateDirect(32).order(ByteOrder.nativeOrder()).asFloatBuffer();
    /**
     * Source bytes for the 256x1 RGBA table texture that updateMetaData uploads on each accepted
     * update.
     */
    public final ByteBuffer tableBuffer = Charset.forName("ISO-8859-1").encode(CharBuffer.wrap(EMPTY_CHARS));
    public int tableTextureId = -1;
    public int tableTextureLocation;
    public int teethWhitenHeightLocation;
    public int teethWhitenTextureLocation;
    public int teethWhitenWidthLocation;
    public int texCoordLocation;

    /**
     * Per-frame input for updateMetaData: the mask bytes and their size, the region rectangle in
     * source-image pixels, the source image size and the rotation.
     */
    public static class TeethWhitenMetaData {
        public int m_background_image_height;
        public int m_background_image_width;
        public boolean m_is_flipped;
        public boolean m_is_valid;
        public int m_mask_height;
        public int m_mask_width;
        public byte[] m_mouth_mask_data;
        public int m_roi_height;
        public int m_roi_width;
        public int m_roi_x;
        public int m_roi_y;
        public int m_rotation;

        /**
         * Reallocates only when the size changes, so repeated calls with the same size keep the
         * existing array and its contents; for example 64x32 gives a 2048-byte array.
         */
        public void AllocByteArray(int w, int h) {
            if (this.m_mask_width != w || this.m_mask_height != h) {
                this.m_mask_width = w;
                this.m_mask_height = h;
                this.m_mouth_mask_data = new byte[(w * h)];
            }
        }

        /**
         * When the source is invalid only the flag is copied and every other field keeps its old
         * value. The mask array is cloned only when both source sizes are nonzero; otherwise the
         * old array stays while the sizes become the source's.
         */
        public void Copy(TeethWhitenMetaData data) {
            this.m_is_valid = data.m_is_valid;
            if (this.m_is_valid) {
                if (!(data.m_mask_width == 0 || data.m_mask_height == 0)) {
                    this.m_mouth_mask_data = (byte[]) data.m_mouth_mask_data.clone();
                }
                this.m_mask_width = data.m_mask_width;
                this.m_mask_height = data.m_mask_height;
                this.m_roi_x = data.m_roi_x;
                this.m_roi_y = data.m_roi_y;
                this.m_roi_width = data.m_roi_width;
                this.m_roi_height = data.m_roi_height;
                this.m_background_image_width = data.m_background_image_width;
                this.m_background_image_height = data.m_background_image_height;
                this.m_rotation = data.m_rotation;
                this.m_is_flipped = data.m_is_flipped;
            }
        }
    }

    public CLMakeupLiveTeethWhitenFilter() {
        // Both shader sources come from CLMakeupLiveDecode.decodeString applied to the char arrays
        // above.
        super(CLMakeupLiveDecode.decodeString(vertexShaderCode), CLMakeupLiveDecode.decodeString(fragmentShaderCode));
    }

    @Override
    public final void onDraw() {
        float[] coords;
        GLES20.glUniform2fv(this.gridRoiStartLocation, 1, this.gridRoiStart, 0);
        GLES20.glUniform2fv(this.gridRoiEndLocation, 1, this.gridRoiEnd, 0);
        // clear() resets the position to zero so the put below overwrites the same four pairs
        // every frame.
        this.texCoordBuffer.clear();
        float[] coords2 = TEXTURE_COORDINATES;
        // Rotate the mask texture coordinates relative to the base rotation
        if (this.rotation == (this.baseRotation + 270) % 360) {
            // With baseRotation 90, a rotation of 0 equals (90+270)%360 and takes corners 2,0,3,1;
            // 270 takes the 180 branch, 180 takes the 90 branch, and 90 or any other value keeps
            // the identity order.
            coords = new float[]{coords2[4], coords2[5], coords2[0], coords2[1], coords2[6], coords2[7], coords2[2], coords2[3]};
        } else if (this.rotation == (this.baseRotation + 180) % 360) {
            coords = new float[]{coords2[6], coords2[7], coords2[4], coords2[5], coords2[2], coords2[3], coords2[0], coords2[1]};
        } else if (this.rotation == (this.baseRotation + 90) % 360) {
            coords = new float[]{coords2[2], coords2[3], coords2[6], coords2[7], coords2[0], coords2[1], coords2[4], coords2[5]};
        } else {
            coords = new float[]{coords2[0], coords2[1], coords2[2], coords2[3], coords2[4], coords2[5], coords2[6], coords2[7]};
        }
        // position(0) makes GL read the coordinates from the start of the buffer.
        this.texCoordBuffer.put(coords).position(0);
        GLES20.glVertexAttribPointer(this.texCoordLocation, 2, GLES20.GL_FLOAT, false, 0, this.texCoordBuffer);
        GLES20.glEnableVertexAttribArray(this.texCoordLocation);
        // The mask goes on texture unit 1 and its sampler is pointed at unit 1; the table below
        // uses unit 2, which leaves unit 0 to the base filter's input.
        if (this.maskTextureId != -1) {
            GLES20.glActiveTexture(GLES20.GL_TEXTURE1);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, this.maskTextureId);
            GLES20.glUniform1i(this.teethWhitenTextureLocation, 1);
        }
        if (this.tableTextureId != -1) {
            GLES20.glActiveTexture(GLES20.GL_TEXTURE2);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, this.tableTextureId);
            GLES20.glUniform1i(this.tableTextureLocation, 2);
        }
    }

    /**
     * The frame is ignored unless the mask array is non-null and both mask sizes are nonzero. The
     * array is kept by reference, and put throws IndexOutOfBoundsException if it holds fewer than
     * width times height bytes. The GL calls here run directly on the calling thread, so that
     * thread needs the GL context current.
     */
    public final void updateMetaData(TeethWhitenMetaData meta_data) {
        synchronized (this.dataLock) {
            if (meta_data.m_mouth_mask_data != null) {
                if (meta_data.m_mask_width != 0) {
                    if (meta_data.m_mask_height != 0) {
                        this.maskData = meta_data.m_mouth_mask_data;
                        this.rotation = meta_data.m_rotation;
                        int roi_x = meta_data.m_roi_x;
                        int roi_y = meta_data.m_roi_y;
                        int roi_width = meta_data.m_roi_width;
                        int roi_height = meta_data.m_roi_height;
                        int image_width = meta_data.m_background_image_width;
                        int image_height = meta_data.m_background_image_height;
                        float scale_x = 1.0f;
                        float scale_y = 1.0f;
                        // Scale from the source image size to the output size, swapping axes when rotated by 90/270
                        if (this.rotation != 0 && this.rotation != 180) {
                            // Example: rotation 90, a 1280x720 source and a 360x640 output do not
                            // match the swapped size, so scale_x = 360/720 = 0.5 and scale_y =
                            // 640/1280 = 0.5; a 720x1280 output keeps both at 1.
                            if (!(image_width == this.outputHeight && image_height == this.outputWidth)) {
                                scale_x = ((float) this.outputWidth) / ((float) image_height);
                                scale_y = ((float) this.outputHeight) / ((float) image_width);
                            }
                        } else if (!(image_width == this.outputWidth && image_height == this.outputHeight)) {
                            scale_x = ((float) this.outputWidth) / ((float) image_width);
                            scale_y = ((float) this.outputHeight) / ((float) image_height);
                        }
                        this.maskWidth = meta_data.m_mask_width;
                        this.maskHeight = meta_data.m_mask_height;
                        this.roiX = (float) roi_x;
                        this.roiY = (float) roi_y;
                        this.roiWidth = (float) roi_width;
                        this.roiHeight = (float) roi_height;
                        // Region size in output pixels: a 200x100 region at scale 0.5 gives 100
                        // and 50.
                        setFloat(this.teethWhitenWidthLocation, this.roiWidth * scale_x);
                        setFloat(this.teethWhitenHeightLocation, this.roiHeight * scale_y);
                        setFloat(this.backgroundImageWidthLocation, this.outputWidth);
                        setFloat(this.backgroundImageHeightLocation, this.outputHeight);
                        // The center is normalized by the unscaled source size. Example: roiX 300,
                        // roiWidth 200 and image width 1280 give (300+100)/1280 = 0.3125; when
                        // rotated, x is divided by the image height instead.
                        if (this.rotation == 0 || this.rotation == 180) {
                            setFloat(this.centerXLocation, (this.roiX + (this.roiWidth * 0.5f)) / ((float) image_width));
                            setFloat(this.centerYLocation, (this.roiY + (this.roiHeight * 0.5f)) / ((float) image_height));
                        } else {
                            setFloat(this.centerXLocation, (this.roiX + (this.roiWidth * 0.5f)) / ((float) image_height));
                            setFloat(this.centerYLocation, (this.roiY + (this.roiHeight * 0.5f)) / ((float) image_width));
                        }
                        // A fresh buffer of exactly width times height bytes each update, one byte
                        // per GL_LUMINANCE texel.
                        this.maskBuffer = ByteBuffer.allocate(this.maskWidth * this.maskHeight);
                        this.maskBuffer.put(this.maskData, 0, this.maskWidth * this.maskHeight).position(0);
                        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, this.maskTextureId);
                        GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_LUMINANCE, this.maskWidth, this.maskHeight, 0, GLES20.GL_LUMINANCE, GLES20.GL_UNSIGNED_BYTE, this.maskBuffer);
                        // The table texture is re-uploaded as 256x1 RGBA on every accepted update,
                        // together with the mask.
                        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, this.tableTextureId);
                        GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, 256, 1, 0, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, this.tableBuffer);
                    }
                }
            }
        }
    }

    @Override
    public final void onDestroy() {
        // Setting the ids to -1 after deletion makes onDraw skip binding the deleted textures.
        GLES20.glDeleteTextures(1, new int[]{this.maskTextureId}, 0);
        this.maskTextureId = -1;
        GLES20.glDeleteTextures(1, new int[]{this.tableTextureId}, 0);
        this.tableTextureId = -1;
    }

    @Override
    public final void onInit() {
        // The parent sets up the program first, because every lookup below calls getProgram().
        super.onInit();
        this.texCoordLocation = GLES20.glGetAttribLocation(getProgram(), "input_teeth_whiten_texture_coordinate");
        this.teethWhitenTextureLocation = GLES20.glGetUniformLocation(getProgram(), "teeth_whiten_texture");
        this.tableTextureLocation = GLES20.glGetUniformLocation(getProgram(), "teeth_whiten_table_texture");
        this.centerXLocation = GLES20.glGetUniformLocation(getProgram(), "center_x");
        this.centerYLocation = GLES20.glGetUniformLocation(getProgram(), "center_y");
        this.teethWhitenWidthLocation = GLES20.glGetUniformLocation(getProgram(), "teeth_whiten_width");
        this.teethWhitenHeightLocation = GLES20.glGetUniformLocation(getProgram(), "teeth_whiten_height");
        this.backgroundImageWidthLocation = GLES20.glGetUniformLocation(getProgram(), "background_image_width");
        this.backgroundImageHeightLocation = GLES20.glGetUniformLocation(getProgram(), "background_image_height");
        this.intensityRatioLocation = GLES20.glGetUniformLocation(getProgram(), "teeth_whiten_intensity_ratio");
        this.gridRoiStartLocation = GLES20.glGetUniformLocation(getProgram(), "grid_roi_start");
        this.gridRoiEndLocation = GLES20.glGetUniformLocation(getProgram(), "grid_roi_end");
        // textureBuf[0] becomes the mask texture and textureBuf[1] the table. Both use linear
        // filtering and clamp to the edge, so coordinates outside 0..1 repeat the border texel
        // rather than wrapping.
        int[] textureBuf = new int[2];
        GLES20.glGenTextures(2, textureBuf, 0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureBuf[0]);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        this.maskTextureId = textureBuf[0];
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureBuf[1]);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        this.tableTextureId = textureBuf[1];
        // Example: 0.7 gives 70, which lies in range, so intensity becomes 0.01*70, again 0.7 up
        // to float rounding; 1.5 gives 150 and stays 1.5.
        float index_intensity = this.intensity * 100.0f;
        if (index_intensity >= 0.0f && index_intensity <= 100.0f) {
            this.intensity = 0.01f * index_intensity;
        }
        setFloat(this.intensityRatioLocation, this.intensity);
    }
}
