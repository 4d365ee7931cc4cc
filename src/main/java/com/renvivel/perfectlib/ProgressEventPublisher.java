/*
 * Forwards download progress to SyncServerCallback listeners through an EventPublisher, allowing
 * any calling thread. Each progress value is wrapped in a c_2 whose second argument depends on
 * mode: 5 for mode 0 and 4 for any other mode.
 */
package com.renvivel.perfectlib;

import androidx.compose.ui.graphics.colorspace.c_2;

import com.renvivel.common.concurrent.CallingThread;
import com.renvivel.common.network.ProgressCallback;
import com.renvivel.common.utility.EventPublisher;

public final class ProgressEventPublisher implements ProgressCallback {
    public final int mode;
    public final EventPublisher publisher;

    public ProgressEventPublisher(EventPublisher eventPublisher, int mode) {
        this.mode = mode;
        this.publisher = eventPublisher;
    }

    @Override
    public final void onProgress(double progress) {
        switch (this.mode) {
            case 0:
                this.publisher.publish(TagHandler.SyncServerCallback.class, new c_2(progress, 5), CallingThread.ANY);
                return;
            default:
                this.publisher.publish(TagHandler.SyncServerCallback.class, new c_2(progress, 4), CallingThread.ANY);
                return;
        }
    }
}
