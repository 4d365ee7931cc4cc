/*
 * Turns Cling UPnP discovery and removal events into entries in the shared UpnpDeviceRegistry, the
 * DeviceListManager and per-device status pollers, and reports them to a browse listener. When a
 * device appears, deviceAdded sorts media servers and renderers, converts the device to a
 * DeviceInfo, and starts a thread that requests its control info. The success callback feeds
 * applyMultiStatus, which sets a master or slave role from MultiType, refreshes the status, and
 * registers the device and any slaves through addDevice. Removal events go through deviceRemove,
 * which clears the Cling registry entry, the poller, the list entry and the registry entry under
 * this listener's lock before notifying the browse listener.
 */
package com.android.wiimu.upnp;

import android.content.Context;

import app.constants.CacheDefaults;
import bean.DeviceInfo;
import bean.DeviceStatus2;

import com.android.wiimu.upnp.impl.ControlPointHelper;
import com.android.wiimu.utils.WiimuDeviceUtils;
import com.android.wiimu.utils.WiimuWifiScanner;
import com.zentalia.core.app.LPDeviceManager;
import com.zentalia.core.clingx.LPSearchControlPoint;
import com.zentalia.core.utils.LPWiFiResultUtils;

import java.util.List;

import upnp.UpnpDeviceRegistry;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

import org.teleal.cling.model.meta.Device;
import org.teleal.cling.model.meta.LocalDevice;
import org.teleal.cling.model.meta.RemoteDevice;
import org.teleal.cling.model.types.DeviceType;
import org.teleal.cling.protocol.UpnpUDNManager;
import org.teleal.cling.registry.DefaultRegistryListener;
import org.teleal.cling.registry.Registry;

public class UpnpDeviceListener extends DefaultRegistryListener {
    /**
     * Serializes deviceRemove calls, which can come from Cling callback threads and from
     * fetch-thread callbacks; it is separate from UpnpDeviceRegistry's own lock.
     */
    private ReentrantLock lock = new ReentrantLock();

    /**
     * May be null; then addDevice still registers pollers but never starts them, and no add or
     * remove notifications are sent.
     */
    private WiimuUpnpBrowseListener browseListener;

    /**
     * Static entry point that the fetch thread's callback reaches through getOuter() to run status
     * handling on this listener.
     */
    public static void applyStatus(UpnpDeviceListener listener, DeviceInfo deviceInfo, Map status ){
        listener.applyMultiStatus(deviceInfo , status );
    }
    /**
     * Device status acquired
     * @param deviceInfo Device information
     * @param map Device status
     */
    private void applyMultiStatus(DeviceInfo deviceInfo, Map map) {
        // A status map without MultiType is ignored: no role is set and nothing is registered.
        if (map == null || !map.containsKey("MultiType")) {
            return;
        }
        String masterMultiType = map.get("MultiType").toString();
        // SlaveMask is read without a presence check, so it must arrive together with MultiType.
        String slaveMultiStatus = map.get("SlaveMask").toString();
        if(masterMultiType.equals("1")){
            if(LPWiFiResultUtils.isWiFiConnectAP()){
                deviceInfo.role = "master";
            } else if(deviceInfo.deviceStatus.ip.equals("10.10.10.254")){
                // Address of a device's own access point
                deviceInfo.role = "master";
            } else{
                deviceInfo.role = "slave";
            }
        }  else if(masterMultiType.equals("0")){
            deviceInfo.role = "slave";
        }else {
            // Any other MultiType, such as "2", leaves the role unchanged and registers nothing.
            return;
        }

        if(map.containsKey("Status")) {
            // The parsed Status replaces deviceStatus as a whole, so the IP checked above came
            // from the previous status object.
            DeviceStatus2 master = WiimuDeviceUtils.getMasterDeviceStatus(map.get("Status").toString());
            deviceInfo.deviceStatus = master;
            // Slave mask state
            deviceInfo.mode = slaveMultiStatus.equals("1") ? "mask" : "unmask";
            deviceInfo.deviceStatus.mode = master.mode;
            deviceInfo.deviceStatus.state = master.state;
            // Also update the registered copy of this device
            DeviceInfo masterDevice = UpnpDeviceRegistry.INSTANCE.getDevice(deviceInfo.deviceUDN);
            // The stored entry can be a different object from deviceInfo, so it is given the new
            // status as well.
            if (masterDevice != null) {
                masterDevice.deviceStatus = master;
            }
        }
        // Master or slave
        if (masterMultiType.equals("1")) {
            UpnpDeviceRegistry.INSTANCE.removeDevice(deviceInfo.deviceUDN);
            // Remove the existing candidate device from the list
            removeStaleDevice(deviceInfo);
            addDevice(deviceInfo);

            // Register the slave devices
            if (map.containsKey("SlaveList")) {
                List<DeviceInfo> slaveList = WiimuDeviceUtils.getSlaveDevices(map.get("SlaveList").toString());
                // A null slave list ends the method; an empty list registers nothing.
                if(slaveList == null)
                    return;
                int size = slaveList.size();
                for (int i = 0; i < size; i++) {
                    DeviceInfo device = slaveList.get(i);
                    // Slaves go straight into the registry, with no poller and no browse-listener
                    // notification.
                    UpnpDeviceRegistry.INSTANCE.addDevice(device);
                }
            }
        } else if(masterMultiType.equals("0")) {
            Context mContext = LPDeviceManager.getInstance().getContext().getApplicationContext();
            // Every path in this branch ends in the same addDevice(deviceInfo) call.
            if(!WiimuWifiScanner.isWiimuWifi(mContext)){
                // Phone is not connected to a device's own WiFi
                addDevice(deviceInfo);
            } else{
                List<DeviceInfo> masterDeviceList = UpnpDeviceRegistry.INSTANCE.getMasterDevices();
                // Phone is connected to a device's own WiFi
                if (masterDeviceList.size() > 0) {
                    DeviceInfo masterDevice = masterDeviceList.get(0);
                    String masterDeviceUDN = masterDevice.deviceUDN;
                    addDevice(deviceInfo);
                } else {
                    addDevice(deviceInfo);
                }
            }
        }
    }



    /**
     * Handles only the first matching master. A match on UDN is deleted straight from the registry
     * map and its poller is stopped, with no browse-listener notification. A different UDN with an
     * equal deviceStatus goes through deviceRemove for full teardown.
     */
    private void removeStaleDevice(DeviceInfo curDevice) {
        List<DeviceInfo> masterDevices = UpnpDeviceRegistry.INSTANCE.getMasterDevices();
        if (masterDevices.isEmpty()) {
            return;
        }

        int masterSize = masterDevices.size();
        for (int i = 0; i < masterSize; i++) {
            if (curDevice.deviceUDN.equals(masterDevices.get(i).deviceUDN)) {
                UpnpDeviceRegistry registry = UpnpDeviceRegistry.INSTANCE;
                String udn = curDevice.deviceUDN;
                // Takes the registry's own lock because its devices map is changed directly here.
                registry.lock.lock();
                try {
                    if (registry.devices.containsKey(udn)) {
                        registry.devices.remove(udn);
                    }
                } finally {
                    registry.unlock();
                }
                // Stop the device's status poller
                PollerRegistry.getInstance().unregister(curDevice.deviceUDN);
                break;
            } else if (curDevice.deviceStatus.equals(masterDevices.get(i).deviceStatus)) {
                String _udn = masterDevices.get(i).deviceUDN;
                deviceRemove(_udn);
                break;
            }
        }
    }

    public UpnpDeviceListener(WiimuUpnpBrowseListener browseListener) {
        this.browseListener = browseListener;
    }


    @Override
    public void remoteDeviceDiscoveryStarted(final Registry registry, final RemoteDevice device) {
        super.remoteDeviceDiscoveryStarted(registry, device);
    }

    @Override
    public void remoteDeviceDiscoveryFailed(final Registry registry, final RemoteDevice device, final Exception ex) {
        super.remoteDeviceDiscoveryFailed(registry, device, ex);
    }

    // Searched for the new device
    @Override
    public void remoteDeviceAdded(final Registry registry, final RemoteDevice device) {
        // deviceAdded(registry, device) is the inherited DefaultRegistryListener hook;
        // deviceAdded(device) does this class's sorting and status fetch.
        deviceAdded(registry, device);
        deviceAdded(device);
    }


    /**
     * Stores an unknown UDN. For a known UDN it replaces the stored entry only when the new role
     * contains "master", so a known slave keeps its old entry but still gets a fresh poller and a
     * notification.
     */
    private void addDevice(final DeviceInfo newDevice) {
        if (newDevice == null)
            return;
        String udn = newDevice.deviceUDN;
        DeviceInfo deviceInfo = UpnpDeviceRegistry.INSTANCE.getDevice(udn);
        if (deviceInfo == null) {
            UpnpDeviceRegistry.INSTANCE.addDevice(newDevice);
        } else if (newDevice.role.contains("master")) {// replace the stored entry of a master device directly
            ReentrantLock registryLock = UpnpDeviceRegistry.INSTANCE.lock;
            registryLock.lock();
            try {
                UpnpDeviceRegistry.INSTANCE.devices.put(udn, newDevice);
            } finally {
                registryLock.unlock();
            }
        }

        // An existing poller is unregistered and a new one is built from newDevice, so the
        // registered poller always holds the latest DeviceInfo object.
        DeviceStatusPoller poller = PollerRegistry.getInstance().find(udn);
        // Replace any existing poller
        if (poller != null) {
            PollerRegistry.getInstance().unregister(udn);
            poller = null;
        }
        if (poller == null) {
            poller = new DeviceStatusPoller(newDevice);
        }
        PollerRegistry.getInstance().register(udn, poller);
        // Without a browse listener the poller stays registered but is never started.
        if (browseListener != null) {
            browseListener.deviceAdded(newDevice);
            // After reporting the device, start polling its status.
            poller.start();
        }
    }


    private void deviceAdded(final Device device) {
        if (device == null) {
            return;
        }
        String type = device.getType().toString();

        // indexOf > 0 needs the name after the start of the type string, as in
        // "urn:schemas-upnp-org:device:MediaServer:1". A media server is listed and returns early,
        // with no DeviceInfo or fetch.
        if (type.indexOf("MediaServer") > 0) {
            DeviceListManager.getInstance().upsertListDevice(device);
            return;
        } else if (type.indexOf("MediaRenderer") > 0) {
            DeviceListManager.getInstance().upsertDevice(device);
        } else {
            // For types that are neither server nor renderer, embedded media servers are listed,
            // and the root device still goes on to conversion and fetch.
            Device[] cc = device.getEmbeddedDevices();
            for (int i = 0; i < cc.length; i++) {
                Device dd = cc[i];
                String dtype = dd.getType().toString();

                if (dtype.indexOf("MediaServer") > 0) {
                    DeviceListManager.getInstance().upsertListDevice(dd);
                }
            }
        }

        // Get device related information
        DeviceInfo deviceInfo = WiimuDeviceUtils.convertDeviceItem(device);
        // Fetch the device status on a separate thread
        new DeviceInfoFetchThread(device, deviceInfo).start();
    }

    /**
     * One-shot thread per discovered device; only a successful callback reaches applyMultiStatus.
     */
    public class DeviceInfoFetchThread extends Thread {
        Device device;
        DeviceInfo item;

        public DeviceInfoFetchThread(Device device, DeviceInfo item) {
            this.device = device;
            this.item = item;
        }

        private void fetchDeviceInfo() {
            String ip = this.item.deviceStatus.ip;
            int defaultIndex = CacheDefaults.DEFAULT_INDEX;
            try {
                // The callback can run on another thread and shares item with this one.
                ControlPointHelper.getRenderingControl().getControlDeviceInfo(device, new IWiimuActionCallback() {
                    @Override
                    public void success(Map result) {
                        String ip = item.deviceStatus.ip;
                        int defaultIndex = CacheDefaults.DEFAULT_INDEX;
                        applyStatus(getOuter(), item ,result);
                    }

                    @Override
                    public void failure(Exception error) {
                        String ip = item.deviceStatus.ip;
                        if(error != null) {
                            error.getLocalizedMessage();
                        }
                        int defaultIndex = CacheDefaults.DEFAULT_INDEX;
                    }
                });
            } catch (Exception e) {
                // An exception while sending the request is only printed, so the device gets no
                // role and never passes through addDevice.
                e.printStackTrace();
            }
        }

        @Override
        public void run() {
            // Thread was built without a Runnable, so super.run() does nothing and the fetch
            // follows.
            super.run();
            fetchDeviceInfo();
        }

        /**
         * Lets the anonymous callback reach the enclosing listener for applyStatus.
         */
        final UpnpDeviceListener getOuter() {
            return UpnpDeviceListener.this;
        }
    }

    @Override
    public void localDeviceAdded(Registry registry, LocalDevice device) {
        // A local device's UDN is recorded before the same add handling used for remote devices.
        UpnpUDNManager.getInstance()
                .addUdn(device.getIdentity().getUdn().toString());
        deviceAdded(registry, device);
        deviceAdded(device);
    }

    @Override
    public void localDeviceRemoved(Registry registry, LocalDevice device) {
        super.localDeviceRemoved(registry, device);
        deviceRemoved(device);
    }

    @Override
    public void remoteDeviceRemoved(Registry registry, RemoteDevice device) {
        super.remoteDeviceRemoved(registry, device);

        deviceRemoved(device);
    }

    /**
     * Every removal tries deviceRemove by UDN, which does nothing for UDNs missing from
     * UpnpDeviceRegistry, then also drops media servers from the list, matching how they were
     * added.
     */
    private void deviceRemoved(final Device device) {
        if (device == null) {
            return;
        }
        String udn = device.getIdentity().getUdn().toString();
        if (udn != null) {
            deviceRemove(udn);
        }

        DeviceType deviceType = device.getType();

        if (deviceType == null) {
            return;
        }
        String type = deviceType.toString();

        if (type == null) {
            return;
        }

        if (type.indexOf("MediaServer") > 0) {
            DeviceListManager.getInstance().removeListDevice(device);
        }
    }

    /**
     * Removing device
     */
    private void removeDevice(Device device) {
        if (device == null) {
            return;
        }
        // Returns without doing anything while the UPnP service is unbound, because getRegistry
        // then returns null.
        UpnpSearchManager uc = LPSearchControlPoint.getInstance().getWiimuUpnpTemplate();
        // Returns when the search manager is absent, before the registry lookup.
        if (uc == null) {
            return;
        }
        Registry registry = uc.getRegistry();
        if (registry == null)
            return;
        try {
            // Picks the registry call by concrete device type; any other Device subtype is left
            // alone, and exceptions are only printed.
            if (device instanceof LocalDevice) {
                registry.c((LocalDevice) device);
            } else if (device instanceof RemoteDevice) {
                registry.r((RemoteDevice) device);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

 
    /**
     * Remove device
     */
    public void deviceRemove(String udn) {
        // Exceptions thrown after the existence check still release the lock in the finally
        // block. The browse-listener callback also runs while the lock is held.
        lock.lock();
        DeviceInfo existDeviceInfo = UpnpDeviceRegistry.INSTANCE.getDevice(udn);
        // An unknown UDN releases the lock and returns without touching any store.
        if (existDeviceInfo == null) {
            lock.unlock();
            return;
        }
        try {
            // Order: Cling registry entry, poller, list entry, then UpnpDeviceRegistry; the
            // notification gets the DeviceInfo captured before removal.
            Device device = DeviceListManager.getInstance().findDevice(udn);
            removeDevice(device);
            PollerRegistry.getInstance().unregister(udn);
            DeviceListManager.getInstance().removeDevice(udn);
            UpnpDeviceRegistry.INSTANCE.removeDevice(udn);
            if (browseListener != null) {
                browseListener.deviceRemoved(existDeviceInfo);
            }
        } finally {
            lock.unlock();
        }
    }


}
