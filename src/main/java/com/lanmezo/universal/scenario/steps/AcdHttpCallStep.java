/*
 * ACD variant that asks an HTTP service, through the guest API, for an agent of the given partner
 * and tracks the returned request. execute clears the interrupted flag, sets presence and sends
 * the request. The answer comes from the callback or from an "@INCOMING_REQUEST@" data channel
 * message and is stored as httpAcdRequest. A pending request is posted on the bus; any other
 * status interrupts the step. interrupt cancels the outstanding request and sets the flag, so a
 * success response arriving later has its request cancelled instead of used.
 */
package com.lanmezo.universal.scenario.steps;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanmezo.universal.Universal;
import com.lanmezo.universal.guest.AgentHttpAcd;
import com.lanmezo.universal.guest.HttpAcdRequest;
import com.lanmezo.universal.guest.UniversalGuest;
import com.lanmezo.universal.model.Moshi;
import com.lanmezo.universal.model.Session;
import com.lanmezo.universal.scenario.Scenario;

import net.midanex.sdk.event.datachannel.DataChannelOutOfBandEvent;

public class AcdHttpCallStep extends AcdCallStep implements UniversalGuest.RequestAgentCallback, UniversalGuest.CancelAgentCallback {

    private static final String PREFIX_INCOMING_REQUEST = "@INCOMING_REQUEST@";

    @Nullable
    private HttpAcdRequest httpAcdRequest;
    @NonNull
    private final String partner;
    /**
     * Set by interrupt and reset at the start of each execute.
     */
    private boolean interrupted;

    public AcdHttpCallStep(@NonNull Session session, @NonNull String partner) {
        super(session);
        this.partner = partner;
    }

    @Nullable
    public HttpAcdRequest agentRequest() {
        return httpAcdRequest;
    }

    @Override
    public void onBind(@NonNull Scenario scenario) {
        super.onBind(scenario);
    }

    @Override
    public void execute() {
        interrupted = false;
        super.execute();
        Universal.guest().requestAgent(session(), partner, this);
    }

    @Override
    public void cancelAcd() {
        interrupt(); // ignore callbacks
    }

    @Override
    public void interrupt() {
        interrupted = true;

        // Clearing the field after the cancel means a second interrupt does not cancel the same
        // request again.
        if (httpAcdRequest != null) {
            Universal.guest().cancelAgent(session(), httpAcdRequest, this);
            httpAcdRequest = null; // ignore callbacks
        }

        super.interrupt();

    }


    @Override
    public void onRequestAgentSuccess(@NonNull AgentHttpAcd.Result.Data data) {
        // A response that arrives after an interrupt is cancelled on the server if it is still
        // pending, and dropped otherwise.
        if (interrupted) {
            HttpAcdRequest lateRequest = new HttpAcdRequest(data.id, data.partner, data.estimatedTime, data.status);
            if (lateRequest.isPending()) {
                Universal.guest().cancelAgent(session(), lateRequest, this);
            }
            return;
        }
        handleHttpAgentRequestResponse(data);
    }

    @Override
    public void onRequestAgentError() {
        Universal.logger().e("onRequestAgentError");
        interrupt();
    }

    @Override
    public void onDataChannelMessage(@NonNull DataChannelOutOfBandEvent dataChannelEvent) {
        // Super handles the ACD info and call request prefixes first; this override adds the
        // incoming-request prefix.
        super.onDataChannelMessage(dataChannelEvent);

        byte[] payloadBytes = dataChannelEvent.payload();

        if (payloadBytes == null) {
            return;
        }

        String msg = new String(payloadBytes);

        if (msg.startsWith(PREFIX_INCOMING_REQUEST)) {
            String incomingRequest = msg.substring(PREFIX_INCOMING_REQUEST.length());
            AgentHttpAcd.Result.Data data = Moshi.fromJson(AgentHttpAcd.Result.Data.class, incomingRequest);

            // A payload that Moshi cannot turn into data comes back null and is skipped.
            if (data != null) {
                handleHttpAgentRequestResponse(data);
            }
        }
    }

    private void handleHttpAgentRequestResponse(@NonNull AgentHttpAcd.Result.Data data) {
        // The request is stored before the status check, so when it is not pending, interrupt
        // finds it and sends cancelAgent for it.
        httpAcdRequest = new HttpAcdRequest(data.id, data.partner, data.estimatedTime, data.status);
        if (!httpAcdRequest.isPending()) {
            interrupt();
        } else {
            rtcc.bus().post(httpAcdRequest);
        }
    }

    /**
     * Cancel results are ignored in both callbacks.
     */
    @Override
    public void onCancelAgentSuccess() {

    }

    @Override
    public void onCancelAgentError() {

    }
}
