/*
 * Handles the result of a face-detection Single: mode 0 handles success, and any other mode
 * handles errors. Both paths clear makeup.detecting before calling the callback. On success, the
 * new faces are appended to makeup.faces, faceDetected is set, and the callback receives a
 * read-only view of the list.
 */
package com.renvivel.perfectlib;

import com.renvivel.common.utility.Log;
import io.reactivex.functions.Consumer;

import java.util.Collection;
import java.util.Collections;
import java.util.List;

public final class DetectFaceConsumer implements Consumer {
    public final int mode;
    public final PhotoMakeup makeup;
    public final PhotoMakeup.DetectFaceCallback callback;

    public DetectFaceConsumer(final PhotoMakeup makeup, final PhotoMakeup.DetectFaceCallback callback, final int mode) {
        this.mode = mode;
        this.makeup = makeup;
        this.callback = callback;
    }

    @Override
    public final void accept(final Object obj) {

        switch(this.mode) {
            default:
                Throwable t = (Throwable) obj;
                PhotoMakeup makeup = this.makeup;
                Log.e("PhotoMakeup", "[detectFace] failed", t);
                // The flag is reset before onFailure runs, so the callback already sees detecting
                // as false.
                makeup.detecting = false;
                this.callback.onFailure(t);
                return;
            case 0:
                PhotoMakeup makeup2 = this.makeup;
                PhotoMakeup.DetectFaceCallback callback = this.callback;
                Collection faces = (Collection) obj;
                makeup2.getClass();
                Log.println(3, "PhotoMakeup", "[detectFace] success");
                // addAll appends to the existing faces rather than replacing them. The callback
                // gets an unmodifiable view of the live list, so later changes to faces show
                // through it.
                makeup2.faces.addAll(faces);
                makeup2.detecting = false;
                makeup2.faceDetected = true;
                List detectedFaceList = Collections.unmodifiableList(makeup2.faces);
                callback.onSuccess(detectedFaceList);
        }

    }
}
