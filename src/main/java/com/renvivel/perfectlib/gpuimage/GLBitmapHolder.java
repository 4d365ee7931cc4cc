/*
 * Pairs a bitmap with its GL texture id. Any thread can queue a bitmap change in pendingUpdate,
 * and loadTexture applies it before uploading, on a thread where GL calls are valid. textureId -1
 * means no texture.
 */
package com.renvivel.perfectlib.gpuimage;

import android.graphics.Bitmap;

import com.torletro.clgpuimage.OpenGlUtils;
import com.renvivel.common.opengl.GLMoreUtils;
import com.renvivel.common.utility.Bitmaps;

import java.util.concurrent.atomic.AtomicReference;


public final class GLBitmapHolder {
    public Bitmap bitmap;
    public int textureId = -1;
    /**
     * Holds at most one queued Runnable; setting it again replaces an update that has not run yet.
     */
    public final AtomicReference pendingUpdate = new AtomicReference<>();

    public final void loadTexture() {
        // getAndSet(null) takes the queued update so that it runs once, even if loadTexture is
        // called again.
        Runnable update = (Runnable)this.pendingUpdate.getAndSet(null);
        if(update != null) {
            update.run();
        }

        Bitmap bitmap = this.bitmap;
        if(bitmap != null) {
            // Uploads on every call while a bitmap is present, and keeps the returned id for the
            // next call and for release.
            this.textureId = OpenGlUtils.loadTexture(bitmap, this.textureId);
            GLMoreUtils.assertNoGlErrors("GLBitmapHolder.loadTexture");
        }

    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("GLBitmapHolder@");
        String hash = Integer.toHexString(this.hashCode());
        builder.append(hash).append(" [bitmap=");
        String description = Bitmaps.describeBitmap(this.bitmap);
        builder.append(description).append(", texture=");
        int texture = this.textureId;
        return builder.append(texture).append("]").toString();
    }
}
