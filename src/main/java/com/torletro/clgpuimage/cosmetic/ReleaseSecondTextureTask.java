/*
 * Deletes the filter's static texture and resets that slot to handle -1, disabled and zero size.
 * The next AlignedBufferUploadTask then creates a new texture and allocates fresh storage.
 */
package com.torletro.clgpuimage.cosmetic;

import android.opengl.GLES20;

final class ReleaseSecondTextureTask implements Runnable
{
    public GPUImageBackgroundFilter filter;

    @Override
    public final void run()
    {
        int ai[] = new int[1];
        ai[0] = filter.staticTexture;
        GLES20.glDeleteTextures(1, ai, 0);
        filter.staticTexture = -1;
        filter.staticEnabled = false;
        boolean flag = filter.hairEnabled;
        filter.staticWidth = 0;
        filter.staticHeight = 0;
    }

    public ReleaseSecondTextureTask()
    {
    }
}
