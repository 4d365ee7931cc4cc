/*
 * Gives an ST header that carries a string chosen by the caller. The constructor stores it as both
 * customValue and value, and getString returns it. setString rejects any other text by throwing
 * InvalidHeaderException.
 */
package org.teleal.cling.model.message.header;


public class STCustomHeader extends UpnpHeader<String> {
    public final String customValue;

    public STCustomHeader(String customValue) {
        this.customValue = customValue;
        value = customValue;
    }

    @Override
    public String getString() {
        return this.customValue;
    }

    @Override
    public final void setString(String s) {
        if (!s.equals(this.customValue)) {
            throw new InvalidHeaderException("Invalid ST header value (not " + this.customValue + "): " + s);
        }
    }
}
