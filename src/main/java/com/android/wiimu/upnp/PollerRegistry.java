/*
 * Process-wide singleton mapping device uuids to their DeviceStatusPoller, with every method
 * synchronized on the instance. The first poller registered for a uuid is kept, and removing a
 * poller or clearing the map stops it; the insertion-ordered map makes stopAll() stop them in
 * registration order.
 */
package com.android.wiimu.upnp;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map.Entry;

public class PollerRegistry {
    LinkedHashMap<String, DeviceStatusPoller> pollers = new LinkedHashMap();
    private static PollerRegistry instance = new PollerRegistry();

    /**
     * A duplicate uuid is ignored, so the caller's new poller is not stored and is not returned
     * later by find().
     */
    public synchronized void register(String uuid, DeviceStatusPoller poller) {
        if (!this.pollers.containsKey(uuid)) {
            this.pollers.put(uuid, poller);
        }

    }

    public synchronized void reset() {
    }

    /**
     * Stops the removed poller's timer, so callers need not call stop() themselves.
     */
    public synchronized void unregister(String uuid) {
        if (this.pollers.containsKey(uuid)) {
            DeviceStatusPoller deviceStatusPoller =  this.pollers.remove(uuid);
            if (deviceStatusPoller != null) {
                deviceStatusPoller.stop();
            }
        }

    }

    public synchronized DeviceStatusPoller find(String uuid) {
        return (DeviceStatusPoller)this.pollers.get(uuid);
    }

    /**
     * Stops every poller before the map is cleared, so no registered timer is left running.
     */
    public synchronized void stopAll() {
        Iterator it = this.pollers.entrySet().iterator();

        while(it.hasNext()) {
            DeviceStatusPoller stausPoller = (DeviceStatusPoller)this.pollers.get(((Entry)it.next()).getKey());
            stausPoller.stop();
        }

        this.pollers.clear();
    }

    private PollerRegistry() {
    }

    public static PollerRegistry getInstance() {
        return instance;
    }
}
