/*
 * Holds one process-wide registry of discovered UPnP devices keyed by uuid, in insertion order.
 * Add, remove and lookup run under one ReentrantLock, and a separate method lists the devices
 * whose role is master. The first add of a uuid wins, and later adds with the same uuid are
 * ignored rather than replacing the entry.
 */
package upnp;

import bean.DeviceInfo;

import com.zentalia.log.ZentaliaLog;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.concurrent.locks.ReentrantLock;

public class UpnpDeviceRegistry {
    public static final UpnpDeviceRegistry INSTANCE = new UpnpDeviceRegistry();

    public LinkedHashMap devices = new LinkedHashMap();
    public final ReentrantLock lock = new ReentrantLock();

    /**
     * Must be called only by the thread holding the lock, or ReentrantLock throws
     * IllegalMonitorStateException.
     */
    public final void unlock() {
        lock.unlock();
    }

    public final void addDevice(DeviceInfo deviceInfo) {
        lock.lock();

        try {
            ZentaliaLog.i("UPNP-SEARCH", "-> add into upnpDevices " + " " + deviceInfo.properties.name + ", uuid-> " + deviceInfo.uuid);
            // devices is public and not final, so it may have been set to null; it is recreated
            // before inserting.
            if (devices == null) {
                devices = new LinkedHashMap();
            }
            String uuid = deviceInfo.uuid;
            if (!devices.containsKey(uuid)) {
                devices.put(uuid, deviceInfo);
            }
        } finally {
            unlock();
        }
    }

    public final void removeDevice(String uuid) {
        lock.lock();

        try {
            ZentaliaLog.i("UPNP-SEARCH", "-> remove DeviceItemByuuid  " + uuid);
            if (devices.containsKey(uuid)) {
                devices.remove(uuid);
            }
        } finally {
            unlock();
        }
    }

    /**
     * Returns null when the map is null or lacks the uuid; each return path releases the lock
     * first.
     */
    public final DeviceInfo getDevice(String uuid) {
        lock.lock();

        // Check if devices is null
        AbstractMap localDevices = this.devices;
        if (localDevices == null) {
            unlock();
            return null;
        }

        // Check if key exists
        if (!localDevices.containsKey(uuid)) {
            unlock();
            return null;
        }

        // Retrieve

        // Lookup runs under the lock, as do the earlier null and key checks.
        DeviceInfo device = (DeviceInfo) this.devices.get(uuid);

        // Unlock before returning!
        unlock();

        return device;
    }

    /**
     * Returns a new list on each call, empty when the map is null, so callers can iterate it
     * without holding the lock.
     */
    public final ArrayList getMasterDevices() {
        ArrayList masterDevices = new ArrayList();

        if (devices == null) {
            return masterDevices; // Return empty list instead of null
        }

        lock.lock();

        try {
            for (DeviceInfo device : (Collection<DeviceInfo>) devices.values()) {
                // Only an exact, case-sensitive "master" role is included.
                if (device.role.equals("master")) {
                    masterDevices.add(device);
                }
            }
        } finally {
            unlock();
        }
        return masterDevices;
    }
}
