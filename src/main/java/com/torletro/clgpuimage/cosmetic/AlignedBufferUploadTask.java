/*
 * Uploads an RGBA pixel buffer into the filter's static texture slot and enables that slot. The
 * texture is created on first use. After the upload, the task stores the size, alignment mode and
 * premultiplied flag on the filter, then has it rebuild vertex coordinates for slot 1. It issues
 * GLES20 calls, so it must run on a thread with a current GL context.
 */
package com.torletro.clgpuimage.cosmetic;

import android.opengl.GLES20;

import com.torletro.clgpuimage.util.TextureAlignmentUtil;

import java.nio.ByteBuffer;

final class AlignedBufferUploadTask implements Runnable
{
    public TextureAlignmentUtil.AlignMode alignMode;
    public GPUImageBackgroundFilter filter;
    public int height;
    /**
     * Must hold at least width*height*4 bytes of RGBA data; for example, 640x480 needs 1,228,800
     * bytes.
     */
    public ByteBuffer pixels;
    public int width;
    /**
     * Copied into the filter's staticPremultiplied field after the upload.
     */
    public boolean enabled;

    @Override
    public final void run()
    {
        boolean flag = filter.hairEnabled;
        filter.staticEnabled = true;
        int ai[];
        // -1 means no texture exists yet, so linear filtering and edge clamping are set only once,
        // when the texture is created.
        if (filter.staticTexture == -1)
        {
            ai = new int[1];
            GLES20.glGenTextures(1, ai, 0);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, ai[0]);
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
            filter.staticTexture = ai[0];
        }
        // The bind is needed on both paths because the creation branch may be skipped and another
        // texture may be bound.
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, filter.staticTexture);
        // Reuse the existing texture storage when the size has not changed
        if (filter.staticHeight == height && filter.staticWidth == width)
        {
            // rewind sets the buffer position to 0, so the upload reads from the first byte
            // whatever earlier reads did.
            GLES20.glTexSubImage2D(GLES20.GL_TEXTURE_2D, 0, 0, 0, width, height, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, pixels.rewind());
        } else
        {
            // Allocates new storage at the new size; after ReleaseSecondTextureTask zeroes the
            // stored size, the next upload takes this path.
            GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, width, height, 0, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, pixels.rewind());
        }
        // Recording the size after the upload lets the next call of the same size take the
        // sub-image path.
        filter.staticWidth = width;
        filter.staticHeight = height;
        filter.alignMode = alignMode;
        filter.staticPremultiplied = enabled;
        filter.updateVertexCoords(1, alignMode);
    }

    public AlignedBufferUploadTask()
    {
    }
}
