package com.android.wiimu.upnp.sucription;

import org.teleal.cling.model.gena.CancelReason;
import org.teleal.cling.model.gena.GENASubscription;
import org.teleal.cling.model.message.UpnpResponse;

/**
 * The life of one GENA subscription to a speaker service, and the events it delivers.
 */
public interface IWiimuSubscriptionEventCallback {
    void failed(GENASubscription genaSubscription, UpnpResponse response, Exception ex, String detail);

    void established(GENASubscription genaSubscription);

    void ended(GENASubscription genaSubscription, CancelReason reason, UpnpResponse responseStatus);

    void eventReceived(GENASubscription genaSubscription);

    void eventsMissed(GENASubscription genaSubscription, int numberOfMissedEvents);
}
