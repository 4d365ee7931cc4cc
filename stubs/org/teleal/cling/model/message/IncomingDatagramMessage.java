/* Stand-in for the Cling UPnP library (org.teleal.cling 1.0.x, served by no registry): only what the tree calls. */
package org.teleal.cling.model.message;

import java.net.InetAddress;

/** A received SSDP datagram: its start line, headers and sender. */
public class IncomingDatagramMessage {
    private final String startLine;
    private final UpnpHeaders headers;
    private final InetAddress sourceAddress;

    public IncomingDatagramMessage(String startLine, UpnpHeaders headers, InetAddress sourceAddress) {
        this.startLine = startLine;
        this.headers = headers;
        this.sourceAddress = sourceAddress;
    }

    public String getStartLine() {
        return startLine;
    }

    public UpnpHeaders getHeaders() {
        return headers;
    }

    public InetAddress getSourceAddress() {
        return sourceAddress;
    }
}
