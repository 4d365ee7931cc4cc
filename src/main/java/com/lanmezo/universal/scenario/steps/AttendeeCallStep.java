/*
 * Joins a meeting point as an attendee, using the meeting point id from the session config, and
 * starts the call once the meeting point accepts. A meeting point error interrupts the step.
 */
package com.lanmezo.universal.scenario.steps;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanmezo.pratik.logs.Logger;
import com.lanmezo.universal.Universal;
import com.lanmezo.universal.model.Session;

import net.midanex.sdk.event.Event;
import net.midanex.sdk.event.meetingpoint.ErrorEvent;
import net.midanex.sdk.event.meetingpoint.RequestEvent;

public class AttendeeCallStep extends CallStep {

    @NonNull
    private final String mpid;

    private AttendeeCallStep(@NonNull Session session,
                             @NonNull String mpid) {
        super(session);
        this.mpid = mpid;
    }

    @Nullable
    public static AttendeeCallStep with(@NonNull Session session) {
        // A config without an mpi gives no step at all, so callers get null rather than an
        // attendee step with no id.
        final String mpid = session.config.mpi();
        if (mpid == null) {
            return null;
        } else {
            return new AttendeeCallStep(session, mpid);
        }
    }

    @Override
    public void execute() {
        Logger.INSTANCE.d("execute() called", null);
        rtcc.meetingPoint().asAttendee(mpid).join();
    }

    @Event
    public void onMeetingPointErrorEvent(@NonNull ErrorEvent event) {

        Universal.logger().e("onMeetingPointErrorEvent");

        // The error details are not inspected, so any meeting point error interrupts the step.
        interrupt();
    }

    @Event
    public void onMeetingPointRequestEvent(@NonNull RequestEvent event) {
        // Only ACCEPT and ACCEPTONETOONE start the call, and every other request type is ignored.
        switch (event.type()){
            case ACCEPTONETOONE:
            case ACCEPT: {
                call(event.meetingPoint());
                return;
            }
        }
    }
}
