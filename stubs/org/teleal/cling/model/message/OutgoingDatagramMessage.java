/* Stand-in for the Cling UPnP library (org.teleal.cling 1.0.x, served by no registry): only what the tree calls. */
package org.teleal.cling.model.message;

import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

/** A UDP message (SSDP) with its start line, headers and destination. */
public class OutgoingDatagramMessage<O> {
    private final O operation;
    private final InetAddress destinationAddress;
    private final int destinationPort;
    private final UpnpHeaders headers = new UpnpHeaders();

    public OutgoingDatagramMessage(O operation, InetAddress destinationAddress, int destinationPort) {
        this.operation = operation;
        this.destinationAddress = destinationAddress;
        this.destinationPort = destinationPort;
    }

    public O getOperation() {
        return operation;
    }

    public InetAddress getDestinationAddress() {
        return destinationAddress;
    }

    public int getDestinationPort() {
        return destinationPort;
    }

    public UpnpHeaders getHeaders() {
        return headers;
    }

    public byte[] toBytes() {
        StringBuilder sb = new StringBuilder(operation.toString()).append("\r\n");
        for (Map.Entry<String, List<String>> e : headers.entrySet()) {
            for (String v : e.getValue()) sb.append(e.getKey()).append(": ").append(v).append("\r\n");
        }
        return sb.append("\r\n").toString().getBytes(StandardCharsets.UTF_8);
    }
}
