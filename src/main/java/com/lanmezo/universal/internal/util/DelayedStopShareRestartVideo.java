package com.lanmezo.universal.internal.util;

import com.lanmezo.universal.Universal;

import java.lang.ref.WeakReference;

import net.midanex.sdk.Call;
import net.midanex.sdk.Rtcc;
import net.midanex.sdk.VideoModule;
import net.midanex.sdk.event.Event;
import net.midanex.sdk.event.call.ScreenshareEvent;
import net.midanex.sdk.event.call.StatusEvent;

/**
 * Waits for the next screenshare event and restarts the video
 * if the call is still active and nothing is being sent anymore.
 * Unregisters itself when the call ends.
 */
public class DelayedStopShareRestartVideo {

    /**
     * Held weakly so a pending listener does not keep an ended call in memory; a collected call
     * never matches below.
     */
    private final WeakReference<Call> ref;

    public DelayedStopShareRestartVideo(Call call) {
        this.ref = new WeakReference<>(call);
    }

    private void unregister() {
        Rtcc.instance().bus().unregister(this);
    }

    @Event
    public void onCallStatusEvent(StatusEvent event) {
        if (event.status() == Call.Status.ENDED) {
            unregister();
        }
    }

    /**
     * Unregisters before checking, so only the first screenshare event is handled, whether or not
     * video restarts.
     */
    @Event
    public void onScreenshareEvent(ScreenshareEvent event) {
        unregister();
        Call call = event.call();
        VideoModule module = call.video();
        // Restarts only for the same call, still active, with neither screenshare nor video
        // sending, so an active sender is never doubled.
        if (call == ref.get() && call.status() == Call.Status.ACTIVE && !event.isSending() && !module.isSending()) {
            Universal.logger().d("DelayedStopShareRestartVideo restarting video");
            module.start();
        }
    }
}
