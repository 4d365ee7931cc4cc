package org.teleal.cling.model.message.discovery;

import java.net.InetAddress;
import java.net.UnknownHostException;

import org.teleal.cling.model.message.OutgoingDatagramMessage;
import org.teleal.cling.model.message.UpnpRequest;
import org.teleal.cling.model.message.header.HostHeader;
import org.teleal.cling.model.message.header.MANHeader;
import org.teleal.cling.model.message.header.MXHeader;
import org.teleal.cling.model.message.header.UpnpHeader;
import org.teleal.cling.model.types.NotificationSubtype;

public class OutgoingSearchRequest299 extends OutgoingDatagramMessage<UpnpRequest> {
    public final UpnpHeader searchTarget;

    public OutgoingSearchRequest299(UpnpHeader searchTarget, int mxSeconds) throws UnknownHostException {
        // The address comes from a static helper because it must be computed before super runs.
        super(new UpnpRequest(UpnpRequest.Method.MSEARCH), resolveAddress(), 1900);
        this.searchTarget = searchTarget;
        getHeaders().g(UpnpHeader.Type.MAN, new MANHeader(NotificationSubtype.DISCOVER.getHeaderString()));
        getHeaders().g(UpnpHeader.Type.MX, new MXHeader(Integer.valueOf(mxSeconds)));
        getHeaders().g(UpnpHeader.Type.ST, searchTarget);
        getHeaders().g(UpnpHeader.Type.HOST, new HostHeader("229.255.255.250", 1900));
    }

    public UpnpHeader getSearchTarget() {
        return this.searchTarget;
    }

    private static InetAddress resolveAddress() {
        try {
            // A literal address only has its format checked, with no lookup. Any failure is
            // rethrown unchecked so the helper can be called inside the super call.
            return InetAddress.getByName("229.255.255.250");
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }
}
