/* Stand-in for the Cling UPnP library (org.teleal.cling 1.0.x, served by no registry): only what the tree calls. */
package org.teleal.cling.model.message.header;

public class HostHeader extends UpnpHeader<String> {
    public HostHeader(String host, int port) {
        this.value = host + ":" + port;
    }

    @Override
    public void setString(String s) {
        value = s.trim();
    }

    @Override
    public String getString() {
        return value;
    }
}
