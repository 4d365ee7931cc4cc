/*
 * Fails a LookHandler getList request while data is being synchronized: it logs under a tag chosen
 * by mode and gives the callback a new IllegalStateException.
 */
package com.renvivel.perfectlib;

import com.renvivel.common.utility.Log;

public final class SynchronizingFailureRunnable implements Runnable {
    public final int mode;
    public final LookHandler.GetListCallback callback;

    static final int MODE_JEWELRY = 0;
    static final int MODE_LOOK = 1;
    static final int MODE_NAIL = 2;


    public SynchronizingFailureRunnable(LookHandler.GetListCallback callback, int mode) {
        this.mode = mode;
        this.callback = callback;
    }

    @Override
    public final void run() {

        String logTag;
        switch (mode) {
            case MODE_JEWELRY:
                logTag = "JewelryLookHandler";
                break;

            case MODE_LOOK:
                logTag = "LookHandler";
                break;

            // Any mode other than jewelry or look logs as NailLookHandler.
            case MODE_NAIL:
            default:
                logTag = "NailLookHandler";
                break;
        }

        Log.d(logTag, "[getList] failed. Data is synchronizing.");
        // A fresh exception is built on each run, so each callback receives its own instance.
        IllegalStateException e = new IllegalStateException("Data is synchronizing.");
        callback.onFailure(e);
    }
}
