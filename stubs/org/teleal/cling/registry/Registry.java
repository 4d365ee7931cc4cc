/* Stand-in for the Cling UPnP library (org.teleal.cling 1.0.x, served by no registry): only what the tree calls. */
package org.teleal.cling.registry;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.locks.ReentrantLock;

import org.teleal.cling.model.meta.Device;
import org.teleal.cling.model.meta.LocalDevice;
import org.teleal.cling.model.meta.RemoteDevice;
import org.teleal.cling.model.types.UDN;

/** The known devices by UDN and the listeners told of every change. */
public class Registry {
    private final Map<UDN, Device> devices = new LinkedHashMap<>();
    private final CopyOnWriteArrayList<RegistryListener> listeners = new CopyOnWriteArrayList<>();
    private final ReentrantLock lock = new ReentrantLock();

    public void lock() {
        lock.lock();
    }

    public void unlock() {
        lock.unlock();
    }

    /** Adds a listener. */
    public void u(RegistryListener listener) {
        listeners.addIfAbsent(listener);
    }

    /** Removes a listener. */
    public void p(RegistryListener listener) {
        listeners.remove(listener);
    }

    public Collection<RegistryListener> getListeners() {
        return listeners;
    }

    public synchronized Collection<Device> getDevices() {
        return new ArrayList<>(devices.values());
    }

    public synchronized RemoteDevice getRemoteDevice(UDN udn) {
        Device d = devices.get(udn);
        return d instanceof RemoteDevice ? (RemoteDevice) d : null;
    }

    public void addDevice(RemoteDevice device) {
        synchronized (this) {
            if (devices.containsKey(device.getIdentity().getUdn())) return;
            devices.put(device.getIdentity().getUdn(), device);
        }
        // Listeners run synchronously on the calling thread, unlike Cling, which hands each
        // notification to its registry listener executor.
        for (RegistryListener l : listeners) l.remoteDeviceAdded(this, device);
    }

    public void addDevice(LocalDevice device) {
        synchronized (this) {
            devices.put(device.getIdentity().getUdn(), device);
        }
        for (RegistryListener l : listeners) l.localDeviceAdded(this, device);
    }

    /** Removes a remote device. */
    public boolean r(RemoteDevice device) {
        synchronized (this) {
            if (devices.remove(device.getIdentity().getUdn()) == null) return false;
        }
        for (RegistryListener l : listeners) l.remoteDeviceRemoved(this, device);
        return true;
    }

    /** Removes a local device. */
    public boolean c(LocalDevice device) {
        synchronized (this) {
            if (devices.remove(device.getIdentity().getUdn()) == null) return false;
        }
        for (RegistryListener l : listeners) l.localDeviceRemoved(this, device);
        return true;
    }

    /** Removes every remote device. */
    public void k() {
        for (Device d : getDevices()) {
            if (d instanceof RemoteDevice) r((RemoteDevice) d);
        }
    }

    /** Removes every local device. */
    public void w() {
        for (Device d : getDevices()) {
            if (d instanceof LocalDevice) c((LocalDevice) d);
        }
    }
}
