/* Stand-in for the Cling UPnP library (org.teleal.cling 1.0.x, served by no registry): only what the tree calls. */
package org.teleal.cling.transport.impl;

import java.net.DatagramPacket;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;

import org.teleal.cling.model.message.IncomingDatagramMessage;
import org.teleal.cling.model.message.UpnpHeaders;

/** Parses an SSDP datagram (HTTP-like start line and headers). */
public class DatagramProcessorImpl {

    public IncomingDatagramMessage read(InetAddress receivedOnAddress, DatagramPacket datagram) {
        String text = new String(datagram.getData(), datagram.getOffset(), datagram.getLength(), StandardCharsets.UTF_8);
        String[] lines = text.split("\r?\n");
        UpnpHeaders headers = new UpnpHeaders();
        for (int i = 1; i < lines.length; i++) {
            int c = lines[i].indexOf(58);
            if (c > 0) headers.add(lines[i].substring(0, c).trim(), lines[i].substring(c + 1).trim());
        }
        InetAddress source = datagram.getAddress() != null ? datagram.getAddress() : receivedOnAddress;
        return new IncomingDatagramMessage(lines.length > 0 ? lines[0].trim() : "", headers, source);
    }
}
