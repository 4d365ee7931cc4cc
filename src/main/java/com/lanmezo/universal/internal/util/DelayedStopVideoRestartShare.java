package com.lanmezo.universal.internal.util;

import com.lanmezo.universal.Universal;

import java.lang.ref.WeakReference;

import net.midanex.sdk.Call;
import net.midanex.sdk.Rtcc;
import net.midanex.sdk.ScreenshareModule;
import net.midanex.sdk.event.Event;
import net.midanex.sdk.event.call.StatusEvent;
import net.midanex.sdk.event.call.VideoEvent;

/**
 * Waits for the next video event and restarts the screenshare
 * if the call is still active and nothing is being sent anymore.
 * Unregisters itself when the call ends.
 */
public class DelayedStopVideoRestartShare {

    private final WeakReference<Call> ref;

    public DelayedStopVideoRestartShare(Call call) {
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

    @Event
    public void onVideoEvent(VideoEvent event) {
        // One-shot: the first video event removes this listener even when the checks below fail.
        unregister();
        Call call = event.call();
        ScreenshareModule module = call.screenshare();
        // Screenshare resumes only for the tracked call while active and when neither video nor
        // screenshare is sending.
        if (call == ref.get() && call.status() == Call.Status.ACTIVE && !event.isSending() && !module.isSending()) {
            Universal.logger().d("DelayedStopVideoRestartShare restarting screenshare");
            module.start();
        }
    }
}
