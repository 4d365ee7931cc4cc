/* Stand-in for the Cling UPnP library (org.teleal.cling 1.0.x, served by no registry): only what the tree calls. */
package org.teleal.cling.controlpoint;

import org.teleal.cling.model.gena.CancelReason;
import org.teleal.cling.model.gena.GENASubscription;
import org.teleal.cling.model.message.UpnpResponse;
import org.teleal.cling.model.meta.Service;

/** Subscribes to the events of a service (GENA SUBSCRIBE over HTTP); receiving the event NOTIFYs is left out. */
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
            java.net.URL url = service.getEventSubURL();
            try (java.net.Socket socket = new java.net.Socket()) {
                socket.connect(new java.net.InetSocketAddress(url.getHost(), url.getPort() < 0 ? 80 : url.getPort()), 5000);
                socket.setSoTimeout(5000);
                // Unlike Cling, whose CALLBACK URL points at its own event listener for this
                // subscription, this stub sends only the root URL of the local address.
                String callback = "http://" + socket.getLocalAddress().getHostAddress() + "/";
                String request = "SUBSCRIBE " + url.getFile() + " HTTP/1.1\r\nHOST: " + url.getHost() + ":" + url.getPort()
                        + "\r\nCALLBACK: <" + callback + ">\r\nNT: upnp:event\r\nTIMEOUT: Second-" + requestedDurationSeconds
                        + "\r\nContent-Length: 0\r\n\r\n";
                socket.getOutputStream().write(request.getBytes(java.nio.charset.StandardCharsets.US_ASCII));
                java.io.BufferedReader in = new java.io.BufferedReader(new java.io.InputStreamReader(socket.getInputStream(), java.nio.charset.StandardCharsets.US_ASCII));
                String[] status = String.valueOf(in.readLine()).split(" ", 3);
                response = new UpnpResponse(Integer.parseInt(status[1]), status.length > 2 ? status[2] : "");
                for (String line = in.readLine(); line != null && !line.isEmpty(); line = in.readLine()) {
                    int c = line.indexOf(58);
                    if (c > 0 && line.substring(0, c).trim().equalsIgnoreCase("SID")) s.setSubscriptionId(line.substring(c + 1).trim());
                }
            }
        } catch (Exception e) {
            failed(s, null, e, "Subscription failed: " + e);
            return;
        }
        if (response.isFailed() || s.getSubscriptionId() == null) {
            failed(s, response, null, "Subscription failed: " + response.getResponseDetails());
            return;
        }
        // Unlike Cling, which hands the subscription to its registry so it gets renewed before the
        // timeout runs out, this stub only keeps it in this field and never renews it.
        subscription = s;
        established(s);
    }

    /**
     * Unlike Cling, which sends an UNSUBSCRIBE to the device before reporting the end, this stub
     * only calls ended with a null reason and clears the field.
     */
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
