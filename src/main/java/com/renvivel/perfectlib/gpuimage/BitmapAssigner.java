/*
 * A deferred task that copies its bitmap into its holder's bitmap field when run. Both fields must
 * be set first.
 */
package com.renvivel.perfectlib.gpuimage;

import android.graphics.Bitmap;

final class BitmapAssigner implements Runnable {
    public Bitmap bitmap;
    public GLBitmapHolder holder;

    @Override
    public final void run() {
        this.holder.bitmap = this.bitmap;
    }

    public BitmapAssigner() {}
}
