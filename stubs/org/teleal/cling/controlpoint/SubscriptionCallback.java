/* Stand-in for the Cling UPnP library (org.teleal.cling 1.0.x, served by no registry): only what the tree calls. */
package org.teleal.cling.controlpoint;

import java.net.HttpURLConnection;

import org.teleal.cling.model.gena.CancelReason;
import org.teleal.cling.model.gena.GENASubscription;
import org.teleal.cling.model.message.UpnpResponse;
import org.teleal.cling.model.meta.Service;

/** Subscribes to the events of a service (GENA SUBSCRIBE over HTTP). */
public abstract class SubscriptionCallback implements Runnable {
    protected final Service service;
    protected final int requestedDurationSeconds;
    protected ControlPoint controlPoint;
    private GENASubscription subscription;

    protected SubscriptionCallback(Service service) {
        this(service, 1800);
    }

    protected SubscriptionCallback(Service service, int requestedDurationSeconds) {
        this.service = service;
        this.requestedDurationSeconds = requestedDurationSeconds;
    }

    public Service getService() {
        return service;
    }

    public ControlPoint getControlPoint() {
        return controlPoint;
    }

    public void setControlPoint(ControlPoint controlPoint) {
        this.controlPoint = controlPoint;
    }

    public GENASubscription getSubscription() {
        return subscription;
    }

    public void run() {
        GENASubscription s = new GENASubscription(service);
        UpnpResponse response = null;
        try {
            HttpURLConnection c = (HttpURLConnection) service.getEventSubURL().openConnection();
            c.setConnectTimeout(5000);
            c.setReadTimeout(5000);
            c.setRequestMethod("POST");
            c.setRequestProperty("X-HTTP-Method-Override", "SUBSCRIBE");
            c.setRequestProperty("NT", "upnp:event");
            c.setRequestProperty("TIMEOUT", "Second-" + requestedDurationSeconds);
            response = new UpnpResponse(c.getResponseCode(), c.getResponseMessage());
            s.setSubscriptionId(c.getHeaderField("SID"));
            c.disconnect();
        } catch (Exception e) {
            failed(s, null, e, "Subscription failed: " + e);
            return;
        }
        if (response.isFailed() || s.getSubscriptionId() == null) {
            failed(s, response, null, "Subscription failed: " + response.getResponseDetails());
            return;
        }
        subscription = s;
        established(s);
    }

    public synchronized void end() {
        if (subscription != null) {
            ended(subscription, null, null);
            subscription = null;
        }
    }

    protected abstract void failed(GENASubscription subscription, UpnpResponse responseStatus, Exception exception, String defaultMsg);

    protected abstract void established(GENASubscription subscription);

    protected abstract void ended(GENASubscription subscription, CancelReason reason, UpnpResponse responseStatus);

    protected abstract void eventReceived(GENASubscription subscription);

    protected abstract void eventsMissed(GENASubscription subscription, int numberOfMissedEvents);
}
