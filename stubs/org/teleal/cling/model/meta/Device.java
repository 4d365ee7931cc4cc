/* Stand-in for the Cling UPnP library (org.teleal.cling 1.0.x, served by no registry): only what the tree calls. */
package org.teleal.cling.model.meta;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import org.teleal.cling.model.types.DeviceType;
import org.teleal.cling.model.types.ServiceId;
import org.teleal.cling.model.types.ServiceType;

/** A UPnP device with its identity, type, friendly name, services and embedded devices. */
public abstract class Device<DI extends DeviceIdentity, D extends Device, S extends Service> {
    private final DI identity;
    private final DeviceType type;
    private final String friendlyName;
    private final List<S> services = new ArrayList<>();
    private final List<D> embeddedDevices = new ArrayList<>();
    private D parentDevice;

    @SuppressWarnings("unchecked")
    protected Device(DI identity, DeviceType type, String friendlyName, List<S> services, List<D> embedded) {
        this.identity = identity;
        this.type = type;
        this.friendlyName = friendlyName;
        if (services != null) {
            for (S s : services) {
                s.setDevice(this);
                this.services.add(s);
            }
        }
        if (embedded != null) {
            for (D d : embedded) {
                ((Device) d).parentDevice = this;
                embeddedDevices.add(d);
            }
        }
    }

    public DI getIdentity() {
        return identity;
    }

    public DeviceType getType() {
        return type;
    }

    public String getFriendlyName() {
        return friendlyName;
    }

    /** The name shown for the device. */
    public String getDisplayString() {
        // Unlike Cling, which builds the display string from the manufacturer and model details,
        // this stub returns only the friendly name.
        return friendlyName;
    }

    public D getParentDevice() {
        return parentDevice;
    }

    public boolean isRoot() {
        return parentDevice == null;
    }

    public List<S> getServiceList() {
        return Collections.unmodifiableList(services);
    }

    public abstract S[] getServices();

    public abstract D[] getEmbeddedDevices();

    protected List<D> embeddedList() {
        return embeddedDevices;
    }

    /** First service of this device or its embedded devices implementing the type. */
    public S findService(ServiceType serviceType) {
        for (S s : services) {
            if (s.getServiceType().implementsVersion(serviceType)) return s;
        }
        for (D d : embeddedDevices) {
            S s = (S) d.findService(serviceType);
            if (s != null) return s;
        }
        return null;
    }

    /** Services of the device tree with the given type and/or id (null matches any). */
    public static HashSet<Service> f(ServiceType serviceType, ServiceId serviceId, Device device) {
        HashSet<Service> found = new HashSet<>();
        collect(serviceType, serviceId, device, found);
        return found;
    }

    private static void collect(ServiceType type, ServiceId id, Device<?, ?, ?> device, HashSet<Service> found) {
        for (Service s : device.services) {
            if ((type == null || s.getServiceType().implementsVersion(type)) && (id == null || s.getServiceId().equals(id))) {
                found.add(s);
            }
        }
        for (Device d : device.embeddedDevices) collect(type, id, d, found);
    }

    @Override
    public String toString() {
        return "(" + getClass().getSimpleName() + ") " + identity + ", " + type + ", " + friendlyName;
    }
}
