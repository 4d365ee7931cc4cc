/* Stand-in for the Cling UPnP library (org.teleal.cling 1.0.x, served by no registry): only what the tree calls. */
package org.teleal.cling.model.message.header;

public class MANHeader extends UpnpHeader<String> {
    public MANHeader(String value) {
        this.value = value;
    }

    @Override
    public void setString(String s) {
        value = s.replace("\"", "");
    }

    @Override
    public String getString() {
        return "\"" + value + "\"";
    }
}
