/* Stand-in for the Cling UPnP library (org.teleal.cling 1.0.x, served by no registry): only what the tree calls. */
package org.teleal.cling.model.meta;

import java.net.URL;

import org.teleal.cling.model.types.ServiceId;
import org.teleal.cling.model.types.ServiceType;

public class RemoteService extends Service<RemoteDevice, RemoteService> {
    public RemoteService(ServiceType serviceType, ServiceId serviceId, URL controlURL, URL eventSubURL) {
        super(serviceType, serviceId, controlURL, eventSubURL);
    }
}
