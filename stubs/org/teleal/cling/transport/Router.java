/* Stand-in for the Cling UPnP library (org.teleal.cling 1.0.x, served by no registry): only what the tree calls. */
package org.teleal.cling.transport;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.teleal.cling.model.message.IncomingDatagramMessage;
import org.teleal.cling.model.meta.RemoteDevice;
import org.teleal.cling.model.meta.RemoteDeviceIdentity;
import org.teleal.cling.model.meta.RemoteService;
import org.teleal.cling.model.types.DeviceType;
import org.teleal.cling.model.types.ServiceId;
import org.teleal.cling.model.types.ServiceType;
import org.teleal.cling.model.types.UDN;
import org.teleal.cling.registry.Registry;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Handles received SSDP messages: a search response or alive notification with a LOCATION gets the
 * device description fetched over HTTP and the device added to the registry; byebye removes it.
 */
public class Router {
    private final Registry registry;

    public Router(Registry registry) {
        this.registry = registry;
    }

    /**
     * Cling's Router is an interface whose implementation passes datagrams to asynchronous
     * protocols. This stub does the work itself, so the caller blocks during the HTTP description
     * fetch.
     */
    public void received(IncomingDatagramMessage msg) {
        String nts = msg.getHeaders().getFirstHeader("NTS");
        String usn = msg.getHeaders().getFirstHeader("USN");
        if (nts != null && nts.contains("byebye") && usn != null) {
            UDN udn = UDN.valueOf(usn.split("::")[0]);
            RemoteDevice d = registry.getRemoteDevice(udn);
            if (d != null) registry.r(d);
            return;
        }
        String location = msg.getHeaders().getFirstHeader("LOCATION");
        if (location == null) return;
        // A device that is already registered is skipped outright, whereas Cling refreshes its
        // registration's expiry from the announcement.
        if (usn != null && registry.getRemoteDevice(UDN.valueOf(usn.split("::")[0])) != null) return;
        try {
            RemoteDevice device = describe(new URL(location));
            if (device != null) registry.addDevice(device);
        } catch (Exception e) {
            // an unreachable or broken description is dropped, the next search retries it
        }
    }

    /** Fetches and reads a device description (UDA 1.0 XML). */
    public static RemoteDevice describe(URL location) throws Exception {
        HttpURLConnection c = (HttpURLConnection) location.openConnection();
        c.setConnectTimeout(5000);
        c.setReadTimeout(5000);
        try (InputStream in = c.getInputStream()) {
            DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
            f.setNamespaceAware(true);
            Element root = f.newDocumentBuilder().parse(in).getDocumentElement();
            Element device = child(root, "device");
            return device == null ? null : readDevice(device, location);
        } finally {
            c.disconnect();
        }
    }

    private static RemoteDevice readDevice(Element e, URL base) throws Exception {
        List<RemoteService> services = new ArrayList<>();
        Element sl = child(e, "serviceList");
        if (sl != null) {
            for (Element s : children(sl, "service")) {
                services.add(new RemoteService(ServiceType.valueOf(text(s, "serviceType")), ServiceId.valueOf(text(s, "serviceId")),
                        new URL(base, text(s, "controlURL")), new URL(base, text(s, "eventSubURL"))));
            }
        }
        List<RemoteDevice> embedded = new ArrayList<>();
        Element dl = child(e, "deviceList");
        if (dl != null) {
            for (Element d : children(dl, "device")) embedded.add(readDevice(d, base));
        }
        return new RemoteDevice(new RemoteDeviceIdentity(UDN.valueOf(text(e, "UDN")), base), DeviceType.valueOf(text(e, "deviceType")),
                text(e, "friendlyName"), services, embedded);
    }

    private static String text(Element e, String name) {
        Element c = child(e, name);
        return c == null ? "" : c.getTextContent().trim();
    }

    private static Element child(Element e, String name) {
        List<Element> l = children(e, name);
        return l.isEmpty() ? null : l.get(0);
    }

    private static List<Element> children(Element e, String name) {
        List<Element> l = new ArrayList<>();
        for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element && name.equals(n.getLocalName() != null ? n.getLocalName() : n.getNodeName())) l.add((Element) n);
        }
        return l;
    }
}
