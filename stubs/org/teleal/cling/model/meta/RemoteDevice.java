/* Stand-in for the Cling UPnP library (org.teleal.cling 1.0.x, served by no registry): only what the tree calls. */
package org.teleal.cling.model.meta;

import java.util.List;

import org.teleal.cling.model.types.DeviceType;

public class RemoteDevice extends Device<RemoteDeviceIdentity, RemoteDevice, RemoteService> {
    public RemoteDevice(RemoteDeviceIdentity identity, DeviceType type, String friendlyName,
                        List<RemoteService> services, List<RemoteDevice> embedded) {
        super(identity, type, friendlyName, services, embedded);
    }

    @Override
    public RemoteService[] getServices() {
        return getServiceList().toArray(new RemoteService[0]);
    }

    @Override
    public RemoteDevice[] getEmbeddedDevices() {
        return embeddedList().toArray(new RemoteDevice[0]);
    }
}
