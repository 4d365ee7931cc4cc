/*
 * Call step for a guest who joins with a pincode. with returns no step when the session has no
 * pin. execute first sends the user's info over the data channel, then notifies the agent, and
 * dials the pincode when the agent answers with CALL. After that, incoming events drive the step:
 * a RINGING call is accepted automatically, and attendee meeting-point events either join the
 * meeting point (ACCEPT, ACCEPTONETOONE) or end the step on error. Callbacks from the agent
 * notification are dropped once the step is no longer ACTIVE.
 */
package com.lanmezo.universal.scenario.steps;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanmezo.pratik.logs.Logger;
import com.lanmezo.universal.Universal;
import com.lanmezo.universal.guest.Calls;
import com.lanmezo.universal.guest.UniversalGuest;
import com.lanmezo.universal.internal.model.DataChannelParser;
import com.lanmezo.universal.model.Session;
import com.lanmezo.universal.scenario.Step;

import net.midanex.sdk.event.Event;
import net.midanex.sdk.event.call.StatusEvent;
import net.midanex.sdk.event.meetingpoint.ErrorEvent;
import net.midanex.sdk.event.meetingpoint.RequestEvent;

public class GuestPincodeCallStep extends CallStep {

    @NonNull
    private final String pincode;

    @Nullable
    public static GuestPincodeCallStep with(@NonNull Session session) {
        final String pincode = session.config.pin();
        if (TextUtils.isEmpty(pincode)) {
            return null;
        }
        return new GuestPincodeCallStep(session, pincode);
    }

    private GuestPincodeCallStep(@NonNull Session session, @NonNull String pin) {
        super(session);
        this.pincode = pin;
    }

    @Override
    public void execute() {
        Logger.INSTANCE.d("execute() called", null);

        String id = session().config.calleeId();
        // An empty callee id falls back to the fixed id recipient.
        if (TextUtils.isEmpty(id)) {
            id = "recipient";
        }
        // This message is sent before the agent is notified, so it goes out whatever the agent
        // answers.
        sendDataChannel(id, "SIPOK@@" + new DataChannelParser.UserInfo(Universal.context(), session()).toJson());

        Universal.guest().notifyAgent(session(), new UniversalGuest.NotifyAgentCallback() {
            @Override
            public void onNotifyAgentSuccess(@NonNull Calls.Action action) {
                if (!is(State.ACTIVE)) return;
                // Only the CALL action dials with the pincode; any other action leaves the step
                // waiting for events.
                switch (action) {
                    case CALL:
                        call(pincode);
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onNotifyAgentError() {
                if (!is(State.ACTIVE)) return;
                interrupt();
            }
        });
    }

    @Override
    @Event
    public void onCallStatusEvent(@NonNull StatusEvent event) {
        // Base status handling runs first; a RINGING call is then accepted without asking the
        // user.
        super.onCallStatusEvent(event);
        switch (event.status()) {
            case RINGING:
                accept(event.call());
                break;
            default:
                break;
        }
    }

    @Event
    public void onMeetingPointErrorEvent(@NonNull ErrorEvent event) {
        if (!event.meetingPoint().isAttendee()) {
            /* ignore, not my error */
            return;
        }
        Universal.logger().e(event.message());
        // An error on an attendee meeting point ends the step.
        interrupt();
    }

    @Event
    public void onMeetingPointRequestEvent(@NonNull RequestEvent event) {
        if (!event.meetingPoint().isAttendee()) {
            /* ignore, not my request */
            return;
        }
        Universal.logger().d(event.toString());
        // ACCEPT and ACCEPTONETOONE both join the meeting point; other request types are ignored.
        switch (event.type()) {
            case ACCEPT:
            case ACCEPTONETOONE:
                call(event.meetingPoint());
                break;
            default:
                break;
        }
    }
}
