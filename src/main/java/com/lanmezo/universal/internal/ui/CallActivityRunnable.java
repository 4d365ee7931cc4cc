/*
 * Runs deferred CallActivity work picked by an action code: 0 takes a camera photo, and any other
 * value restarts video.
 */
package com.lanmezo.universal.internal.ui;

public final class CallActivityRunnable implements Runnable {

    public final int action;
    public final CallActivity activity;

    public CallActivityRunnable(CallActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0:
                CallActivity.startCameraPhoto(activity);
                break;
            default:
                CallActivity.restartVideoOf(activity);
                break;
        }
    }
}
