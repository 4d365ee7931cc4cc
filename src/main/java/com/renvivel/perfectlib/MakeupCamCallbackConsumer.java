/*
 * Forwards a reactive result to a MakeupCam.CreateCallback. taskType 0 treats the item as the
 * created MakeupCam and reports success, and any other value treats it as a Throwable and reports
 * failure.
 */
package com.renvivel.perfectlib;

import io.reactivex.functions.Consumer;

public final class MakeupCamCallbackConsumer implements Consumer {
    public final int taskType;
    public final MakeupCam.CreateCallback callback;

    public MakeupCamCallbackConsumer(MakeupCam.CreateCallback callback, int taskType) {
        this.taskType = taskType;
        this.callback = callback;
    }

    @Override
    public final void accept(Object item) {
        switch (taskType) {
            case 0:
                callback.onSuccess((MakeupCam) item);
                break;
            default:
                callback.onFailure((Throwable) item);
        }
    }
}
