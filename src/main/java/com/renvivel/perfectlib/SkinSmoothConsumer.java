/*
 * Rx consumer that reports face-only skin smoothing to a callback: variant 0 logs and hands the
 * resulting Bitmap to onSkinSmoothChanged, while any other variant logs the Throwable and hands it
 * to onFailure.
 */
package com.renvivel.perfectlib;

import android.graphics.Bitmap;

import com.renvivel.common.utility.Log;
import io.reactivex.functions.Consumer;

public final class SkinSmoothConsumer implements Consumer {
    public final int variant;

    public final PhotoMakeup.SkinSmoothChangedCallback callback;

    public SkinSmoothConsumer(PhotoMakeup.SkinSmoothChangedCallback skinSmoothChangedCallback, int variant) {
        this.variant = variant;
        callback = skinSmoothChangedCallback;
    }

    @Override
    public final void accept(Object obj) {
        switch (variant) {
            case 0:
                Bitmap bitmap = (Bitmap) obj;
                Log.println(3, "PhotoMakeup", "[enableSkinSmoothFaceOnly] complete");
                callback.onSkinSmoothChanged(bitmap);
                return;
            default:
                // Any variant other than 0 treats the value as the error from the smoothing chain.
                Throwable th = (Throwable) obj;
                Log.e("PhotoMakeup", "[enableSkinSmoothFaceOnly] failed", th);
                callback.onFailure(th);
        }
    }
}
