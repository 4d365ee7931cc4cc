/*
 * Forwards the outcome of a creation stream to a CreateCallback2: in success mode it unpacks a
 * MakeupCam and FramebufferRenderer pair, otherwise it reports the value as a Throwable.
 */
package com.renvivel.perfectlib;

import android.util.Pair;

import io.reactivex.functions.Consumer;

public final class CreateResultConsumer implements Consumer {
    public final int mode;
    public final MakeupCam.CreateCallback2 callback;

    static final int MODE_SUCCESS = 0;
    static final int MODE_FAIL = 1;

    public CreateResultConsumer(MakeupCam.CreateCallback2 callback, int mode) {
        this.mode = mode;
        this.callback = callback;
    }

    @Override
    public final void accept(Object o) {

        switch (mode) {
            case MODE_SUCCESS:
                @SuppressWarnings("unchecked")
                Pair<MakeupCam, FramebufferRenderer> pair = (Pair<MakeupCam, FramebufferRenderer>) o;
                MakeupCam makeupCam = pair.first;
                FramebufferRenderer renderer = pair.second;
                callback.onSuccess(makeupCam, renderer);
                break;

            // Every mode other than 0 is treated as failure, so a pair reaching this branch would
            // throw ClassCastException.
            case MODE_FAIL:
            default:
                Throwable t = (Throwable) o;
                callback.onFailure(t);
                break;
        }
    }
}
