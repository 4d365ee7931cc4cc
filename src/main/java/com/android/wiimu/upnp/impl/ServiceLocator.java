/*
 * Finds a device's AVTransport, ContentDirectory, PlayQueue or RenderingControl service. The
 * standard ones are looked up by UDA service type name, while PlayQueue is matched by a full
 * vendor service id. Every method dereferences the device, so a null device throws
 * NullPointerException, and RenderingControlImpl treats a null result as a reason to return
 * without acting.
 */
package com.android.wiimu.upnp.impl;

import java.util.HashSet;

import org.teleal.cling.model.meta.Device;
import org.teleal.cling.model.meta.Service;
import org.teleal.cling.model.types.ServiceId;
import org.teleal.cling.model.types.UDAServiceType;

public class ServiceLocator {

    public static final String AV_TRANSPORT = "AVTransport";

    public static final String CONTENT_DIRECTORY = "ContentDirectory";

    public static final String PLAY_QUEUE = "PlayQueue";

    public static final String RENDERING_CONTROL = "RenderingControl";

    public static Service getAVTransportService(Device device) throws Exception {

    	return device.findService(new UDAServiceType(AV_TRANSPORT));
    }

    public static Service getContentDirectoryService(Device device) throws Exception {
    	return device.findService(new UDAServiceType(CONTENT_DIRECTORY));
    }

    public static Service getPlayQueueService(Device device) throws Exception {
        // PlayQueue is matched by a complete service id in the urn:wiimu-com namespace rather than
        // by a UDA service type.
        ServiceId serviceId = ServiceId.valueOf("urn:wiimu-com:serviceId:PlayQueue");
    	device.getClass();
        HashSet manager = Device.f(null,serviceId,device);
        // null unless exactly one service matches
        return manager.size() == 1 ? (Service) manager.iterator().next() : null;
    }

    public static Service getRenderingControlService(Device device) throws Exception {
    	return device.findService(new UDAServiceType(RENDERING_CONTROL));
    }

}
