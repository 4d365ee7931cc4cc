/* Stand-in for the Cling UPnP library (org.teleal.cling 1.0.x, served by no registry): only what the tree calls. */
package org.teleal.cling.model.meta;

import java.net.URL;

import org.teleal.cling.model.types.ServiceId;
import org.teleal.cling.model.types.ServiceType;

/** A service of a device: its type, id and the URLs for control (SOAP) and events. */
public class Service<D extends Device, S extends Service> {
    private final ServiceType serviceType;
    private final ServiceId serviceId;
    private final URL controlURL;
    private final URL eventSubURL;
    private D device;

    public Service(ServiceType serviceType, ServiceId serviceId, URL controlURL, URL eventSubURL) {
        this.serviceType = serviceType;
        this.serviceId = serviceId;
        this.controlURL = controlURL;
        this.eventSubURL = eventSubURL;
    }

    public ServiceType getServiceType() {
        return serviceType;
    }

    public ServiceId getServiceId() {
        return serviceId;
    }

    public URL getControlURL() {
        return controlURL;
    }

    public URL getEventSubURL() {
        return eventSubURL;
    }

    public D getDevice() {
        return device;
    }

    @SuppressWarnings("unchecked")
    void setDevice(Device device) {
        this.device = (D) device;
    }

    /** The action of that name; its arguments are taken as the invocation sets them. */
    public Action getAction(String name) {
        return new Action(name, this);
    }

    public Action a(String name) {
        return getAction(name);
    }

    @Override
    public String toString() {
        return "(Service) " + serviceType + ", " + serviceId;
    }
}
