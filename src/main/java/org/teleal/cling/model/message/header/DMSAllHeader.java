/*
 * Gives an ST header whose value is fixed to the DMSALL subtype. getString returns that subtype's
 * header text. setString only checks incoming text, throws InvalidHeaderException on any other
 * string and never changes the value.
 */
package org.teleal.cling.model.message.header;

import org.teleal.cling.model.types.NotificationSubtype;

public class DMSAllHeader extends UpnpHeader<NotificationSubtype> {
    public DMSAllHeader() {
        value = NotificationSubtype.DMSALL;
    }

    @Override
    public String getString() {
        return getValue().getHeaderString();
    }

    @Override
    public final void setString(String s) {
        if (!s.equals(NotificationSubtype.DMSALL.getHeaderString())) {
            throw new InvalidHeaderException("Invalid ST header value (not " + NotificationSubtype.DMSALL + "): " + s);
        }
    }
}
