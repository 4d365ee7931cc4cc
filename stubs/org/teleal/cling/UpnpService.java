/* Stand-in for the Cling UPnP library (org.teleal.cling 1.0.x, served by no registry): only what the tree calls. */
package org.teleal.cling;

import org.teleal.cling.controlpoint.ControlPoint;
import org.teleal.cling.registry.Registry;
import org.teleal.cling.transport.Router;

/** The registry, router and control point of one UPnP stack. */
public class UpnpService {
    private final Registry registry = new Registry();
    private final Router router = new Router(registry);
    private final ControlPoint controlPoint = new ControlPoint(registry, router);

    public Registry getRegistry() {
        return registry;
    }

    public Router getRouter() {
        return router;
    }

    public ControlPoint getControlPoint() {
        return controlPoint;
    }

    public void shutdown() {
        controlPoint.shutdown();
    }
}
