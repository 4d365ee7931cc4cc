/*
 * Sync callback that publishes each progress value to its EventPublisher on the main thread,
 * tagged with 3 where the SelraTia callback uses 2. Success and failure do nothing.
 */
package com.renvivel.perfectlib;

import com.renvivel.common.concurrent.CallingThread;
import com.renvivel.common.utility.EventPublisher;

class SkinCare3RecommendationHandler$1 implements RecommendationHandler.SyncServerCallback {
    /**
     * Must be assigned before progress is called, or publishing throws a NullPointerException.
     */
    public EventPublisher publisher;

    @Override
    public final void progress(double progressPercent) {
        androidx.compose.ui.graphics.colorspace.c_2 progressEvent =
                new androidx.compose.ui.graphics.colorspace.c_2(progressPercent, 3);
        publisher.publish(RecommendationHandler.SyncServerCallback.class, progressEvent, CallingThread.MAIN);
    }

    @Override
    public final void onSuccess() {
        // no-op
    }

    @Override
    public final void onFailure(Throwable error) {
        // no-op
    }

    public SkinCare3RecommendationHandler$1() {
    }
}
