/*
 * Delivers the result of the photo face-index switch and the four-way split-screen toggle to a
 * PhotoMakeup.SwitchFaceIndexCallback, with the constructor's kind choosing the case. Kinds 0 and
 * 2 expect a Bitmap and call onFaceIndexSwitched; kind 1 and every other value expect a Throwable
 * and call onFailure.
 */
package com.renvivel.perfectlib;

import android.graphics.Bitmap;

import com.renvivel.common.utility.Log;
import io.reactivex.functions.Consumer;

public final class FaceIndexSwitchConsumer implements Consumer {

    public final PhotoMakeup.SwitchFaceIndexCallback callback;

    public final int kind;

    public FaceIndexSwitchConsumer(int kind, final PhotoMakeup.SwitchFaceIndexCallback callback) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final void accept(final Object o) {
        switch (this.kind) {
            case 0: {
                final Bitmap bitmap = (Bitmap) o;
                Log.log(3, "PhotoMakeup", "[switchFaceIndex] complete");
                callback.onFaceIndexSwitched(bitmap);
                break;
            }
            case 1: {
                final Throwable t = (Throwable) o;
                Log.e("PhotoMakeup", "[switchFaceIndex] failed", t);
                callback.onFailure(t);
                break;
            }
            case 2: {
                final Bitmap bitmap = (Bitmap) o;
                Log.log(3, "PhotoMakeup", "[enable4SplitScreen] complete");
                // The split-screen result is reported through the same onFaceIndexSwitched method
                // as a face switch.
                callback.onFaceIndexSwitched(bitmap);
                break;
            }
            // Any kind other than 0, 1 or 2 lands here, so a Bitmap arriving with such a kind
            // throws ClassCastException rather than reaching the callback.
            default: {
                final Throwable t = (Throwable) o;
                Log.e("PhotoMakeup", "[enable4SplitScreen] failed", t);
                callback.onFailure(t);
            }
        }
    }
}
