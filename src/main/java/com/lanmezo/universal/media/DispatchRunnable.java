/*
 * Packs one of three deferred calls into a single Runnable: kind picks the target, and first and
 * second are cast to that target's argument types only when run executes. Arguments of the wrong
 * type therefore surface at run time, as a ClassCastException.
 */
package com.lanmezo.universal.media;

import android.content.Context;

public final class DispatchRunnable implements Runnable {
    public final int kind;

    public final Object first;

    public final Object second;

    public DispatchRunnable(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch(this.kind) {
            case 0:
                GroupClient.GroupCallback.replay((GroupClient.GroupCallback) this.first, (GroupClient.GroupCallback) this.second);
                return;
            case 1:
                UploaderClient.UploaderCallback.invokeReplayRequest((UploaderClient.UploaderCallback) this.first, (UploaderClient.UploaderCallback) this.second);
                return;
            // Every kind other than 0 and 1 lands here, so first must be a Media and second a
            // Context.
            default:
                UploaderService.uploadMedia((Media) this.first, (Context) this.second);
                return;
        }
    }
}
