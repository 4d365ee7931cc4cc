/*
 * Base step for reaching an agent through automatic call distribution and taking the resulting
 * call. with picks the HTTP variant when the use case names a partner, and otherwise the RTCC
 * variant with mask and value from the config. execute marks presence online. Out-of-band data
 * channel messages are routed by prefix. ACD info requests are answered with user info sent back
 * to the sender. Call requests join a meeting point as attendee. Meeting point invites and accepts
 * lead to a call, ringing calls are accepted automatically, and errors interrupt the step.
 */
package com.lanmezo.universal.scenario.steps;

import android.text.TextUtils;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;

import com.lanmezo.common.DataChannelAction;
import com.lanmezo.universal.Universal;
import com.lanmezo.universal.internal.api.Presence;
import com.lanmezo.universal.internal.model.DataChannelParser;
import com.lanmezo.universal.model.Session;

import net.midanex.sdk.event.Event;
import net.midanex.sdk.event.call.StatusEvent;
import net.midanex.sdk.event.datachannel.DataChannelOutOfBandEvent;
import net.midanex.sdk.event.meetingpoint.ErrorEvent;
import net.midanex.sdk.event.meetingpoint.RequestEvent;

import org.json.JSONObject;

public abstract class AcdCallStep extends CallStep {

    private static final String TAG = "AcdCallStep";

    // Data channel message prefixes
    private static final String PREFIX_ACD_INFO = "@ACD@INFO";
    private static final String PREFIX_CALL_REQUEST = "@CALL_REQUEST@";

    public AcdCallStep(@NonNull Session session) {
        super(session);
    }

    @NonNull
    public static AcdCallStep with(@NonNull Session session) {
        // For example, partner "p1" gives an AcdHttpCallStep; a null or empty partner falls
        // through to the RTCC variant.
        if (!TextUtils.isEmpty(session.usecase.partner())) {
            return new AcdHttpCallStep(session, session.usecase.partner());
        }
        long acdMask = session.config.acdMask();
        long acdValue = session.config.acdValue();
        return new AcdRtccCallStep(session, acdMask, acdValue);
    }

    /**
     * Defaults to a plain interrupt; subclasses override it to stop their own request first.
     */
    public void cancelAcd() {
        interrupt();
    }

    @Override
    @CallSuper
    public void execute() {
        // Presence is sent as the enum's ordinal.
        rtcc.presence().set(Presence.ONLINE.ordinal());
    }

    @Override
    public final void onDataChannelAction(@NonNull DataChannelAction ignored) {
        // ignore
    }

    @Override
    @CallSuper
    public void onDataChannelMessage(@NonNull DataChannelOutOfBandEvent dataChannelEvent) {
        byte[] payloadBytes = dataChannelEvent.payload();

        if (payloadBytes == null) {
            return;
        }

        // Decoded with the platform default charset.
        String msg = new String(payloadBytes);

        // The ACD info prefix is tested first; a message matching neither prefix is ignored here,
        // but subclasses may handle other prefixes after calling super.
        if (msg.startsWith(PREFIX_ACD_INFO)) {
            handleAcdInfo(dataChannelEvent);
        } else if (msg.startsWith(PREFIX_CALL_REQUEST)) {
            handleCallRequest(msg);
        }
    }

    @Override
    @Event
    public final void onCallStatusEvent(@NonNull StatusEvent statusEvent) {
        super.onCallStatusEvent(statusEvent);

        // After CallStep has handled the event, a RINGING call is accepted without user action.
        switch (statusEvent.status()) {
            case RINGING:
                accept(statusEvent.call());
                break;
        }
    }

    private void handleAcdInfo(DataChannelOutOfBandEvent dataChannelEvent) {
        // The message is acknowledged by its id before the sender check, so it is acked even when
        // there is no sender to reply to.
        dataChannelEvent.ack(dataChannelEvent.id());

        String sender = dataChannelEvent.uid();

        if (TextUtils.isEmpty(sender)) {
            return;
        }

        // The reply reuses the ACD info prefix followed by the JSON user info, and it goes only to
        // the sender's uid.
        String data = PREFIX_ACD_INFO + new DataChannelParser.UserInfo(Universal.context(), session()).toJson();

        rtcc.dataChannel().send(data.getBytes(), 0, sender);
    }

    private void handleCallRequest(String msg) {
        try {
            // For example, "@CALL_REQUEST@{"mpi":"m1"}" yields {"mpi":"m1"} and joins meeting
            // point m1. Bad JSON or a missing "mpi" key throws, is logged, and interrupts the
            // step.
            String data = msg.substring(PREFIX_CALL_REQUEST.length());
            JSONObject jsonObject = new JSONObject(data);

            String mpi = jsonObject.getString("mpi");

            rtcc.meetingPoint().asAttendee(mpi).join();
        } catch (Exception e) {
            Universal.logger().e(e);
            interrupt();
        }

    }

    @Event
    public void onMeetingPointRequestEvent(RequestEvent meetingPointRequestEvent) {
        switch (meetingPointRequestEvent.type()) {
            case INVITE:
                // Accept the invitation, then fall through to join the call
                String uid = meetingPointRequestEvent.uid();
                // A null uid skips the accept but still falls through to the call.
                if (uid != null) {
                    meetingPointRequestEvent.meetingPoint().accept(uid);
                }

            case ACCEPT:
            case ACCEPTONETOONE:
                call(meetingPointRequestEvent.meetingPoint());
                break;
        }

    }

    @Event
    public void onMeetingPointErrorEvent(ErrorEvent meetingPointErrorEvent) {
        // Any meeting point error ends the step.
        Universal.logger().e(meetingPointErrorEvent.message());
        interrupt();
    }
}
