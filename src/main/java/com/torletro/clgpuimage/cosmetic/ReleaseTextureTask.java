/*
 * Deletes the filter's animated texture and resets that slot to handle -1, disabled and zero size.
 * The next RgbaBufferUploadTask then creates a new texture and allocates fresh storage.
 */
package com.torletro.clgpuimage.cosmetic;

import android.opengl.GLES20;

final class ReleaseTextureTask implements Runnable
{
    public GPUImageBackgroundFilter filter;

    @Override
    public final void run()
    {
        int ai[] = new int[1];
        ai[0] = filter.animatedTexture;
        GLES20.glDeleteTextures(1, ai, 0);
        filter.animatedTexture = -1;
        filter.animatedEnabled = false;
        boolean flag = filter.hairEnabled;
        filter.animatedWidth = 0;
        filter.animatedHeight = 0;
    }

    public ReleaseTextureTask()
    {
    }
}
