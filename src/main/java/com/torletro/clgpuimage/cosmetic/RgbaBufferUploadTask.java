/*
 * Uploads an RGBA buffer into the filter's animated texture slot and enables that slot, creating
 * the texture on first use. It reuses the storage when the size is unchanged and reallocates
 * otherwise. Afterwards it records the size and has the filter rebuild vertex coordinates for slot
 * 0 with the given alignment mode.
 */
package com.torletro.clgpuimage.cosmetic;

import android.opengl.GLES20;

import com.torletro.clgpuimage.util.TextureAlignmentUtil;

import java.nio.Buffer;

final class RgbaBufferUploadTask implements Runnable
{
    public int height;
    public GPUImageBackgroundFilter filter;
    /**
     * Must hold at least width*height*4 bytes; for example, 320x240 needs 307,200 bytes.
     */
    public Buffer pixels;
    public int width;
    public TextureAlignmentUtil.AlignMode alignMode;

    @Override
    public final void run()
    {
        boolean flag = filter.hairEnabled;
        filter.animatedEnabled = true;
        int ai[];
        // -1 means no animated texture yet; filtering and clamping parameters are set only at
        // creation.
        if (filter.animatedTexture == -1)
        {
            ai = new int[1];
            GLES20.glGenTextures(1, ai, 0);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, ai[0]);
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
            filter.animatedTexture = ai[0];
        }
        // Rebinding covers the case where the texture already existed and another one is currently
        // bound.
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, filter.animatedTexture);
        // Reuse the existing texture storage when the size has not changed
        if (filter.animatedHeight == height && filter.animatedWidth == width)
        {
            // rewind makes the upload start at byte 0 even if the buffer was read before.
            GLES20.glTexSubImage2D(GLES20.GL_TEXTURE_2D, 0, 0, 0, width, height, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, pixels.rewind());
        } else
        {
            // After ReleaseTextureTask zeroes the stored size, the next upload always takes this
            // reallocating path.
            GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, width, height, 0, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, pixels.rewind());
        }
        // Storing the size makes later uploads of the same dimensions take the sub-image path.
        filter.animatedWidth = width;
        filter.animatedHeight = height;
        filter.updateVertexCoords(0, alignMode);
    }

    public RgbaBufferUploadTask()
    {
    }
}
