/* Stand-in for the Cling UPnP library (org.teleal.cling 1.0.x, served by no registry): only what the tree calls. */
package org.teleal.cling.model.types;

/** UPnP device types the control point searches for, with their header strings. */
public enum UpnpDeviceType {
    MediaRenderer("urn:schemas-upnp-org:device:MediaRenderer:1"),
    MediaServer("urn:schemas-upnp-org:device:MediaServer:1"),
    ContentDirectory("urn:schemas-upnp-org:service:ContentDirectory:1");

    private final String headerString;

    UpnpDeviceType(String headerString) {
        this.headerString = headerString;
    }

    public String getHeaderString() {
        return headerString;
    }
}
