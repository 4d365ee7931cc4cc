package com.torletro.clgpuimage.cosmetic;

import android.opengl.GLES20;

import java.nio.ByteBuffer;

/**
 * Runnable that uploads a one-byte-per-pixel luminance buffer into the hair mask texture. It must
 * run with the GL context current.
 */
final class LuminanceBufferUploadTask implements Runnable
{
    public GPUImageBackgroundFilter filter;
    public int height;
    public ByteBuffer pixels;
    public int width;

    @Override
    public final void run()
    {
        if (filter.hairMaskTexture == -1) {
            int[] temp = new int[1];
            GLES20.glGenTextures(1, temp, 0);
            GLES20.glBindTexture(3553, temp[0]);
            GLES20.glTexParameterf(3553, 10240, 9729F);
            GLES20.glTexParameterf(3553, 10241, 9729F);
            GLES20.glTexParameterf(3553, 10242, 33071F);
            GLES20.glTexParameterf(3553, 10243, 33071F);
            filter.hairMaskTexture = temp[0];
        }
        GLES20.glBindTexture(3553, filter.hairMaskTexture);
        int j = height;
        int k = width;
        // Same size: overwrite the existing storage in place and return. The buffer is not rewound
        // here, so reading starts at its current position.
        if (filter.segmentHeight == j && filter.segmentWidth == k)
        {
            GLES20.glTexSubImage2D(3553, 0, 0, 0, k, j, 6409, 5121, pixels);
            return;
        }
        // The size is recorded before reallocation, so the next upload of equal size takes the
        // sub-image path.
        filter.segmentHeight = j;
        filter.segmentWidth = k;
        GLES20.glTexImage2D(3553, 0, 6409, k, j, 0, 6409, 5121, pixels);
    }

    public LuminanceBufferUploadTask()
    {
    }
}
