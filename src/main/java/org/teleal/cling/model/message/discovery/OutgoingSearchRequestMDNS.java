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

public class OutgoingSearchRequestMDNS extends OutgoingDatagramMessage<UpnpRequest> {
    public final UpnpHeader searchTarget;

    public OutgoingSearchRequestMDNS(UpnpHeader searchTarget, int mxSeconds) throws UnknownHostException {
        // The group and port here must stay in step with the HOST header set below, or the header
        // will name a different endpoint from the one the datagram is sent to.
        super(new UpnpRequest(UpnpRequest.Method.MSEARCH), resolveAddress(), 5353);
        this.searchTarget = searchTarget;
        getHeaders().g(UpnpHeader.Type.MAN, new MANHeader(NotificationSubtype.DISCOVER.getHeaderString()));
        getHeaders().g(UpnpHeader.Type.MX, new MXHeader(Integer.valueOf(mxSeconds)));
        getHeaders().g(UpnpHeader.Type.ST, searchTarget);
        getHeaders().g(UpnpHeader.Type.HOST, new HostHeader("224.0.0.251", 5353));
    }

    public UpnpHeader getSearchTarget() {
        return this.searchTarget;
    }

    private static InetAddress resolveAddress() {
        try {
            return InetAddress.getByName("224.0.0.251");
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }
}
