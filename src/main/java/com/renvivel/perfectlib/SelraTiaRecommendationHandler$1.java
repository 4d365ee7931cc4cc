/*
 * Sync callback that forwards each download progress value to the event publisher in the second
 * slot of taskAndPublisher, delivered on the main thread. Success and failure are ignored here.
 */
package com.renvivel.perfectlib;

import android.util.Pair;

import com.renvivel.common.concurrent.CallingThread;
import com.renvivel.common.utility.EventPublisher;

class SelraTiaRecommendationHandler$1 implements RecommendationHandler.SyncServerCallback {
    /**
     * Must be assigned before progress is called. A null pair, or a second element that is not an
     * EventPublisher, makes progress throw.
     */
    public Pair taskAndPublisher;

    @Override
    public final void progress(double progressPercent) {
        EventPublisher publisher = (EventPublisher) taskAndPublisher.second;
        androidx.compose.ui.graphics.colorspace.c_2 progressEvent =
                new androidx.compose.ui.graphics.colorspace.c_2(progressPercent, 2);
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

    public SelraTiaRecommendationHandler$1() {
    }
}
