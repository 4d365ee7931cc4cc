/* Stand-in for the Cling UPnP library (org.teleal.cling 1.0.x, served by no registry): only what the tree calls. */
package org.teleal.cling.model.message.header;

public class MXHeader extends UpnpHeader<Integer> {
    public MXHeader(Integer value) {
        this.value = value;
    }

    @Override
    public void setString(String s) {
        value = Integer.parseInt(s.trim());
    }

    @Override
    public String getString() {
        return String.valueOf(value);
    }
}
