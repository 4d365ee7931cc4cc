package com.android.wiimu.upnp.sucription;

import org.teleal.cling.model.meta.Device;

/**
 * Subscribes to the GENA events of a speaker's AVTransport, PlayQueue and RenderingControl
 * services; the callback hears how each subscription goes and receives its events.
 */
public interface IWiimuSubscriptionEvent {
    void subscriptEventAVTransport(Device device, IWiimuSubscriptionEventCallback wiimuSubscrptionCallback) throws Exception;

    void subscriptEventPlayQueue(Device device, IWiimuSubscriptionEventCallback wiimuSubscrptionCallback) throws Exception;

    void subscriptEventRenderingControl(Device device, IWiimuSubscriptionEventCallback wiimuSubscrptionCallback) throws Exception;
}
