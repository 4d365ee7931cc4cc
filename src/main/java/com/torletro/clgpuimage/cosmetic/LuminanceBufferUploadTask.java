/*
 * Uploads a one-byte-per-pixel luminance buffer into the filter's hair mask texture, creating that
 * texture on first use. When the size matches the stored segment size, it overwrites the existing
 * storage in place. Otherwise it records the new size and reallocates.
 */
package com.torletro.clgpuimage.cosmetic;

import android.opengl.GLES20;

import java.nio.ByteBuffer;

final class LuminanceBufferUploadTask implements Runnable
{
    public GPUImageBackgroundFilter filter;
    public int height;
    /**
     * Must hold at least width*height bytes; for example, a 256x256 mask needs 65,536 bytes.
     */
    public ByteBuffer pixels;
    public int width;

    @Override
    public final void run()
    {
        // -1 means no mask texture yet; filtering and clamping parameters are set only when it is
        // created.
        if (filter.hairMaskTexture == -1) {
            int[] temp = new int[1];
            GLES20.glGenTextures(1, temp, 0);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, temp[0]);
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
            filter.hairMaskTexture = temp[0];
        }
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, filter.hairMaskTexture);
        int textureHeight = height;
        int textureWidth = width;
        // On a size match the stored segmentWidth and segmentHeight stay valid, so the method
        // returns early without touching them.
        if (filter.segmentHeight == textureHeight && filter.segmentWidth == textureWidth)
        {
            GLES20.glTexSubImage2D(GLES20.GL_TEXTURE_2D, 0, 0, 0, textureWidth, textureHeight, GLES20.GL_LUMINANCE, GLES20.GL_UNSIGNED_BYTE, pixels);
            return;
        }
        // The size is stored before reallocation so the next upload of the same size takes the
        // sub-image path above.
        filter.segmentHeight = textureHeight;
        filter.segmentWidth = textureWidth;
        GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_LUMINANCE, textureWidth, textureHeight, 0, GLES20.GL_LUMINANCE, GLES20.GL_UNSIGNED_BYTE, pixels);
    }

    public LuminanceBufferUploadTask()
    {
    }
}
