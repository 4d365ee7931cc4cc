/*
 * ACD variant that uses the SDK's built-in ACD queue with a mask and value. execute requests a
 * queue slot and interrupts when the request is refused. Losing the connection (NETWORK_LOST) or
 * the registration (NOT_REGISTERED) arms a retry flag. Once the SDK is CONNECTED and the user
 * REGISTERED again, and no call exists, the request is sent again and the flag cleared. Queue and
 * ready events refresh the service notification.
 */
package com.lanmezo.universal.scenario.steps;

import androidx.annotation.NonNull;

import com.lanmezo.pratik.logs.Logger;
import com.lanmezo.universal.Universal;
import com.lanmezo.universal.model.Session;
import com.lanmezo.universal.scenario.Scenario;

import net.midanex.sdk.Rtcc;
import net.midanex.sdk.User;
import net.midanex.sdk.event.Event;
import net.midanex.sdk.event.acd.AcdQueueEvent;
import net.midanex.sdk.event.acd.AcdReadyEvent;
import net.midanex.sdk.event.presence.RegistrationEvent;

public class AcdRtccCallStep extends AcdCallStep {

    private final long mask;
    private final long value;
    /**
     * Armed by a connection or registration loss and cleared after a successful retry.
     */
    private boolean flagRetryAfterConnection;

    public AcdRtccCallStep(@NonNull Session session, long mask, long value) {
        super(session);
        this.mask = mask;
        this.value = value;
    }

    @Override
    public void onBind(@NonNull Scenario scenario) {
        super.onBind(scenario);
    }

    @Override
    public void execute() {
        super.execute();

        // A false return means the SDK refused the request; it is logged with mask and value, and
        // the step ends.
        if (!rtcc.acd().request(mask, value)) {
            Universal.logger().e(" request error: mask:" + mask + " value:" + value);
            interrupt();
        }

    }

    @Override
    public void cancelAcd() {
        interrupt(); // ignore callbacks
    }

    @Override
    public void interrupt() {

        // The ACD queue request is cancelled before the step ends.
        rtcc.acd().cancel();

        super.interrupt();
    }

    @Override
    @Event
    public void onRtccStatus(@NonNull Rtcc.Status status) {
        super.onRtccStatus(status);

        // While a call exists, connection changes neither retry nor arm the flag.
        if (rtcc.call().get() != null) { // already have a call...
            return;
        }

        // CONNECTED tries a retry, and NETWORK_LOST arms one for later.
        switch (status) {
            case CONNECTED:
                retryAfterConnection();
                break;
        }

        switch (status) {
            case NETWORK_LOST:
                flagRetryAfterConnection = true;
                break;
        }

    }

    @Event
    public final void onAcdQueueEvent(AcdQueueEvent acdQueueEvent) {
        Logger.INSTANCE.d("onAcdQueueEvent() called with: event = [" + acdQueueEvent + "]", null);
        // Queue position and ready events carry no handling here beyond refreshing the
        // notification.
        updateServiceNotification();
    }

    @Event
    public final void onAcdReadyEvent(AcdReadyEvent acdReadyEvent) {
        Logger.INSTANCE.d("onAcdReadyEvent() called with: event = [" + acdReadyEvent + "]", null);
        updateServiceNotification();
    }

    @Event
    @Override
    public void onRegistrationEvent(@NonNull RegistrationEvent registrationEvent) {
        super.onRegistrationEvent(registrationEvent);

        if (rtcc.call().get() != null) { // already have a call...
            return;
        }

        switch (registrationEvent.status()) {
            case REGISTERED:
                retryAfterConnection();
                break;
        }

        switch (registrationEvent.status()) {
            case NOT_REGISTERED:
                flagRetryAfterConnection = true;
                break;
        }
    }

    private void retryAfterConnection() {
        User user = rtcc.user();

        // All four conditions must hold. For example, a CONNECTED status while the user is not yet
        // registered does nothing; the later REGISTERED event calls this again and the retry goes
        // through. The flag is cleared after execute, even if execute interrupts.
        if (flagRetryAfterConnection && rtcc.status() == Rtcc.Status.CONNECTED && user != null && user.status() == User.Status.REGISTERED) {
            execute();
            flagRetryAfterConnection = false;
        }
    }


}
