/*
 * A call event that adds an optional Session. It reads the call's timing and end reason from the
 * wrapped Call on every access, so each value reflects the Call at the moment it is read, not at
 * construction.
 */
package com.lanmezo.universal.event;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanmezo.universal.model.Session;

import net.midanex.sdk.Call;
import net.midanex.sdk.event.call.CallEvent;

public class CallReportEvent extends CallEvent {

    @Nullable
    private final Session session;

    /**
     * Leaves session null, so callers of session() must handle that case.
     */
    public CallReportEvent(@NonNull Call call) {
        super(call);
        session = null;
    }

    public CallReportEvent(@NonNull Call call, @Nullable Session session) {
        super(call);
        this.session = session;
    }

    public long duration() {
        return call.duration();
    }

    public long activeDuration() {
        return call.activeDuration();
    }

    public Call.EndReason result() {
        return call.endReason();
    }

    @Nullable
    public Session session() {
        return session;
    }

    @Override
    public String toString() {
        // Prints only the call id, not the whole Call, and leaves out the session.
        return "CallReportEvent{" +
                "call=" + call.id() +
                ", duration=" + duration() +
                ", activeDuration=" + activeDuration() +
                ", result=" + result() +
                '}';
    }
}
