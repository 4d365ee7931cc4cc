/* Stand-in for the Cling UPnP library (org.teleal.cling 1.0.x, served by no registry): only what the tree calls. */
package org.teleal.cling.model.meta;

import java.util.List;

import org.teleal.cling.model.types.DeviceType;

public class LocalDevice extends Device<DeviceIdentity, LocalDevice, Service> {
    public LocalDevice(DeviceIdentity identity, DeviceType type, String friendlyName, List<Service> services,
                       List<LocalDevice> embedded) {
        super(identity, type, friendlyName, services, embedded);
    }

    @Override
    public Service[] getServices() {
        return getServiceList().toArray(new Service[0]);
    }

    @Override
    public LocalDevice[] getEmbeddedDevices() {
        return embeddedList().toArray(new LocalDevice[0]);
    }
}
