/* Stand-in for the Cling UPnP library (org.teleal.cling 1.0.x, served by no registry): only what the tree calls. */
package org.teleal.cling.model.types;

public enum NotificationSubtype {
    ALIVE("ssdp:alive"),
    UPDATE("ssdp:update"),
    BYEBYE("ssdp:byebye"),
    ALL("ssdp:all"),
    DISCOVER("ssdp:discover"),
    PROPCHANGE("upnp:propchange"),
    ContentDirectory("urn:schemas-upnp-org:service:ContentDirectory:1"),
    DMALL("urn:schemas-upnp-org:device:DMALL:1"),
    DMSALL("urn:schemas-upnp-org:device:DMSALL:1"),
    EASYLINK("urn:schemas-upnp-org:device:EASYLINK:1");

    private final String headerString;

    NotificationSubtype(String headerString) {
        this.headerString = headerString;
    }

    public String getHeaderString() {
        return headerString;
    }
}
