/*
 * Builds the host side of a pin code call only when the session's configuration holds a pin;
 * execute places no call and only logs, so the step waits for the engine's call status events and
 * accepts a call once it rings.
 */
package com.lanmezo.universal.scenario.steps;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanmezo.pratik.logs.Logger;
import com.lanmezo.universal.model.Session;

import net.midanex.sdk.event.Event;
import net.midanex.sdk.event.call.StatusEvent;

/**
 * Call step for a host reached by pincode: the guest calls the code, and the host accepts the
 * ringing call.
 */
public class HostPincodeCallStep extends CallStep {

    @Nullable
    public static HostPincodeCallStep with(@NonNull Session session) {
        if (TextUtils.isEmpty(session.config.pin())) {
            return null;
        }
        return new HostPincodeCallStep(session);
    }

    private HostPincodeCallStep(@NonNull Session session) {
        super(session);
    }

    @Override
    public void execute() {
        Logger.INSTANCE.d("execute() called", null);
    }

    @Override
    @Event
    public void onCallStatusEvent(@NonNull StatusEvent event) {
        // The base handling runs first, so every status still reaches it before a ringing call is
        // accepted.
        super.onCallStatusEvent(event);
        if (event.status() == net.midanex.sdk.Call.Status.RINGING) {
            accept(event.call());
        }
    }
}
