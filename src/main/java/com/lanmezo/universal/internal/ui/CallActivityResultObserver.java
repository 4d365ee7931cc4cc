/*
 * Observes a LiveData of Result and sends each change to one of three CallActivity handlers,
 * chosen by the action fixed at construction.
 */
package com.lanmezo.universal.internal.ui;

import androidx.lifecycle.Observer;

import com.lanmezo.pratik.Result;

public final class CallActivityResultObserver implements Observer {

    public final int action;
    public final CallActivity activity;

    public CallActivityResultObserver(CallActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object o) {
        Result result = (Result) o;
        // Action 0 is gallery capture and 1 is camera capture. Any other value goes to the video
        // gallery handler.
        switch (action) {
            case 0:
                CallActivity.handleGalleryCaptureResult(activity, result);
                break;
            case 1:
                CallActivity.handleCameraCaptureResult(activity, result);
                break;
            default:
                CallActivity.handleVideoGalleryObserverResult(activity, result);
                break;
        }
    }
}
