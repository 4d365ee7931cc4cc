package com.android.wiimu.upnp.sucription;

import org.teleal.cling.model.meta.Device;

/**
 * The subscription delegate in place until the SDK sets its own: it subscribes to nothing.
 */
public class NoOpSubscriptionEvent implements IWiimuSubscriptionEvent {
    @Override
    public void subscriptEventAVTransport(Device device, IWiimuSubscriptionEventCallback wiimuSubscrptionCallback) {
    }

    @Override
    public void subscriptEventPlayQueue(Device device, IWiimuSubscriptionEventCallback wiimuSubscrptionCallback) {
    }

    @Override
    public void subscriptEventRenderingControl(Device device, IWiimuSubscriptionEventCallback wiimuSubscrptionCallback) {
    }
}
