/*
 * Gives an ST header whose value is fixed to the EASYLINK subtype. getString returns that
 * subtype's header text. setString only checks incoming text, throws InvalidHeaderException on any
 * other string and never changes the value.
 */
package org.teleal.cling.model.message.header;

import org.teleal.cling.model.types.NotificationSubtype;

public class EASYLINKHeader extends UpnpHeader<NotificationSubtype> {
    public EASYLINKHeader() {
        value = NotificationSubtype.EASYLINK;
    }

    @Override
    public String getString() {
        return getValue().getHeaderString();
    }

    @Override
    public final void setString(String s) {
        if (!s.equals(NotificationSubtype.EASYLINK.getHeaderString())) {
            throw new InvalidHeaderException("Invalid ST header value (not " + NotificationSubtype.EASYLINK + "): " + s);
        }
    }
}
