/* Stand-in for the Cling UPnP library (org.teleal.cling 1.0.x, served by no registry): only what the tree calls. */
package org.teleal.cling.support.model;

import java.util.Map;

/** Output of GetTransportInfo. */
public class TransportInfo {
    private final String currentTransportState;
    private final String currentTransportStatus;
    private final String currentSpeed;

    public TransportInfo(Map<String, ?> out) {
        this.currentTransportState = String.valueOf(out.get("CurrentTransportState"));
        this.currentTransportStatus = String.valueOf(out.get("CurrentTransportStatus"));
        this.currentSpeed = String.valueOf(out.get("CurrentSpeed"));
    }

    public String getCurrentTransportState() {
        return currentTransportState;
    }

    public String getCurrentTransportStatus() {
        return currentTransportStatus;
    }

    public String getCurrentSpeed() {
        return currentSpeed;
    }
}
