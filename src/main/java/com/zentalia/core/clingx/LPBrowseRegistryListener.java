/*
 * Reacts to the UPnP registry's add, update and remove events and keeps several shared stores in
 * step: media servers go to LPDlnaMediaServerData, while each media renderer is added to
 * LPDlnaPlayerData and gets a background task that queries its control info, retrying with
 * backoff. The query result reaches executeControlDeviceCallback, which decides the renderer's
 * master or slave role and registers it and any listed slaves with LPDeviceManager. For announced
 * devices it also starts an LPDlnaServiceProvider and reports them online to the observer. Removal
 * unwinds the same stores and reports the device offline. Tasks live in infoTaskMap, keyed by
 * UUID, so a later add, update or removal of the same device can stop or replace its task.
 */
package com.zentalia.core.clingx;

import android.text.TextUtils;

import com.android.wiimu.upnp.IWiimuActionCallback;
import com.android.wiimu.upnp.impl.ControlPointHelper;
import com.android.wiimu.utils.WiimuWifiScanner;
import com.zentalia.core.app.LPDeviceManager;
import com.zentalia.core.app.LPDeviceManagerObserver;
import com.zentalia.core.device.LPDevice;
import com.zentalia.core.model.LPDeviceStatus;
import com.zentalia.core.status.LPPendingMask;
import com.zentalia.core.status.LPPendingSlave;
import com.zentalia.core.utils.LPDeviceUtils;
import com.zentalia.core.utils.LPWiFiResultUtils;
import com.zentalia.log.ZentaliaLog;
import com.zentalia.lpmdpkit.bean.DeviceStreamServices;
import com.zentalia.lpmdpkit.utils.GsonCore;
import com.zentalia.request.LPRequestAction;
import com.zentalia.request.RequestItem;

import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.locks.ReentrantLock;

import org.teleal.cling.model.meta.Device;
import org.teleal.cling.model.meta.LocalDevice;
import org.teleal.cling.model.meta.RemoteDevice;
import org.teleal.cling.model.types.DeviceType;
import org.teleal.cling.model.types.NotificationSubtype;
import org.teleal.cling.model.types.UpnpDeviceType;
import org.teleal.cling.protocol.UpnpUDNManager;
import org.teleal.cling.registry.DefaultRegistryListener;
import org.teleal.cling.registry.Registry;

/**
 * Registry listener that tracks UPnP media renderers and media servers
 * found on the LAN and reports devices going online and offline.
 */
public class LPBrowseRegistryListener extends DefaultRegistryListener {

    /**
     * Held only inside deviceRemove, so removals of registry entries, pool helpers and manager
     * records run one at a time.
     */
    private ReentrantLock upnplock = new ReentrantLock();
    /**
     * Guards infoTaskMap removal in deviceRemoved and wraps remote add and update handling;
     * remoteDeviceUpdated calls the synchronized deviceUpdate while holding it, so the order there
     * is this lock first, then the instance monitor.
     */
    private final Object sourceLock = new Object();
    /**
     * Null when built with the no-argument constructor; online and offline notices are then
     * skipped.
     */
    private LPDeviceManagerObserver managerObserver;

    public LPBrowseRegistryListener() {

    }

    public LPBrowseRegistryListener(LPDeviceManagerObserver observer) {
        this();
        managerObserver = observer;
    }

    /**
     * Classifies by substring of the type string, testing MediaServer before MediaRenderer;
     * indexOf > 0 means a match at position 0 is not counted.
     */
    private void deviceAdded(Device device) {
        if (device == null)
            return;
        String deviceType = device.getType().toString();
        if (deviceType.indexOf("MediaServer") > 0) {
            LPDlnaMediaServerData.me().addMediaServer(device);
        } else if (deviceType.indexOf("MediaRenderer") > 0) {
            LPDlnaPlayerData.me().addMediaRenderer(device);
            LPDevice dev = LPDeviceUtils.convert2LPDevice(device);
            // A renderer announced again stops its previous query task before a new one replaces
            // it in the map, so at most one task per UUID keeps retrying.
            ThreadGetControlDeviceInfo state = infoTaskMap.remove(dev.getUpnpUUID());

            if (state != null) {
                state.stop();
            }
            state = new ThreadGetControlDeviceInfo(device, dev);
            new Thread(state).start();
            infoTaskMap.put(dev.getUpnpUUID(), state);
        } else {
            // Devices that are neither server nor renderer are searched one level deep, and only
            // embedded media servers are kept; embedded renderers are not.
            Device[] devicechild = device.getEmbeddedDevices();
            for (int i = 0; i < devicechild.length; i++) {
                Device cd = devicechild[i];
                String childtype = cd.getType().toString();
                if (childtype.indexOf("MediaServer") > 0) {
                    LPDlnaMediaServerData.me().addMediaServer(cd);
                }
            }
        }
    }

    private void deviceRemoved(Device device) {
        if (device == null)
            return;
        // The task is stopped and deviceRemove runs for every removed device whatever its type;
        // deviceRemove does nothing if the manager has no device under this UDN.
        String udn = device.getIdentity().getUdn().toString();
        if (udn != null) {
            ThreadGetControlDeviceInfo task;
            synchronized (sourceLock) {
                task = infoTaskMap.remove(udn);
            }
            if (task != null) {
                task.stop();
            }
            deviceRemove(udn);
        }
        DeviceType type = device.getType();
        if (type == null)
            return;

        String deviceType = type.toString();
        if (deviceType == null) {
            return;
        }

        // Only media servers leave the server data here; renderers leave LPDlnaPlayerData through
        // deviceRemove.
        if (deviceType.indexOf("MediaServer") > 0) {
            LPDlnaMediaServerData.me().removeMediaServer(device);
        }
    }

    /**
     * 处理业务信息
     */
    private void executeControlDeviceCallback(Device device, LPDevice devItem, Map model) {
        // A null map or one without MultiType leaves the device unregistered.
        if (model != null && model.containsKey("MultiType")) {
            String multiType = model.get("MultiType").toString();
            String mask = model.get("SlaveMask").toString();

            // First role guess from MultiType: "1" is master when the phone is on the device's own
            // access point or the device has the fixed IP below, otherwise slave; "0" is slave;
            // any other value ends processing with nothing registered.
            if (multiType.equals("1")) {
                if (LPWiFiResultUtils.isWiFiConnectAP()) {
                    devItem.getDeviceStatus().setPendSlave(LPPendingSlave.LP_PENDING_MASTER);
                } else {
                    if (devItem.getIp().equals("10.10.10.254")) {
                        //Wiimu plus 处理
                        devItem.getDeviceStatus().setPendSlave(LPPendingSlave.LP_PENDING_MASTER);
                    } else {
                        devItem.getDeviceStatus().setPendSlave(LPPendingSlave.LP_PENDING_SLAVE);
                    }
                }
            } else if (multiType.equals("0")) {
                devItem.getDeviceStatus().setPendSlave(LPPendingSlave.LP_PENDING_SLAVE);
            } else {
                return;
            }

            // When Status is present the pending role is worked out again from the group parsed
            // out of it, overriding the MultiType guess: group 0 follows the same rule as
            // MultiType "1", group 1 means slave, other values keep the earlier guess.
            if (model.containsKey("Status")) {
                LPDeviceStatus status = devItem.getDeviceStatus();
                status.setDeviceStatus(model.get("Status").toString());
                // A count of 2 means one capability request plus at most one retry.
                if (status.hasVersionControl()) {
                    getStreamServicesCapability(device, devItem, 2);
                }
                status.setInternet(1);
                // The SlaveMask text read above is mapped to an LPPendingMask by ordinal.
                status.setPendMask(LPPendingMask.byOrdinal(mask));
                /**
                 * 处理设备信息
                 */
                status.setSSID(status.getSSID());
                status.setFriendlyName(status.getFriendlyName());
                status.setGroupName(status.getGroupName());
                status.setProject(status.getProject());
                status.setUpnpVersion(status.getUpnpVersion());
                if (devItem.getDeviceStatus().getGroup() == 0) {
                    if (LPWiFiResultUtils.isWiFiConnectAP()) {
                        devItem.getDeviceStatus().setPendSlave(LPPendingSlave.LP_PENDING_MASTER);
                    } else {
                        if (devItem.getIp().equals("10.10.10.254")) {
                            //Wiimu plus 处理
                            devItem.getDeviceStatus().setPendSlave(LPPendingSlave.LP_PENDING_MASTER);
                        } else {
                            devItem.getDeviceStatus().setPendSlave(LPPendingSlave.LP_PENDING_SLAVE);
                        }
                    }
                } else if (devItem.getDeviceStatus().getGroup() == 1) {
                    devItem.getDeviceStatus().setPendSlave(LPPendingSlave.LP_PENDING_SLAVE);
                }
            }

            // Branches on MultiType again, not on the recomputed pending role, so a device
            // reporting "1" is announced through updateDlna whatever its group says.
            if (multiType.equals("1")) {    //master
                updateDlna(devItem);

                // A98 devices do not register their slaves here
                boolean isA98Device = LPDeviceUtils.isA98(devItem);
                if (model.containsKey("SlaveList") && !isA98Device) {
                    // Listed slaves get the master's UUID as both router and master UUID and go
                    // straight into LPDeviceManager; they skip updateDlna, so no provider starts
                    // and no online notice is sent for them here. A null list ends processing.
                    List<LPDevice> sdevices = LPDeviceUtils.getSlaveDevices(model.get("SlaveList").toString());
                    if (sdevices == null)
                        return;
                    for (int i = 0, isize = sdevices.size(); i < isize; i++) {
                        LPDevice sdev = sdevices.get(i);
                        sdev.getDeviceStatus().setRouter(devItem.getUpnpUUID());
                        sdev.getDeviceStatus().setMaster_uuid(devItem.getUpnpUUID());
                        LPDeviceManager.getInstance().addLPDevice(sdev);
                    }
                }
            } else if (multiType.equals("0")) { //slave
                // A slave is announced at once unless the phone's Wi-Fi check reports true; in
                // that case the first master known to the manager, if any, becomes its router
                // first.
                if (!WiimuWifiScanner.isWiimuWifi(LPDeviceManager.getInstance().getContext().getApplicationContext())) {
                    updateDlna(devItem);
                } else {
                    List<LPDevice> devices = LPDeviceManager.getInstance().getMasterDevices();
                    if (devices == null || devices.size() <= 0) {
                        updateDlna(devItem);
                    } else {
                        LPDevice dev = devices.get(0);
                        devItem.getDeviceStatus().setRouter(dev.getUpnpUUID());
                        updateDlna(devItem);
                    }
                }
            }
        }
    }

    /**
     * Fetches control info for one renderer and retries on failure with backoff until stop() is
     * called.
     */
    public class ThreadGetControlDeviceInfo implements Runnable {
        /**
         * Volatile because stop() is called from other threads; it is checked only before a
         * request is sent, so a request already in flight can still deliver its success.
         */
        private volatile boolean stop = false;
        /**
         * Raised on each failure and reset to 0 by stop().
         */
        int failCount = 0;
        /**
         * Failures wait 2^index seconds while the index grows to 3, so successive waits are 1 s, 2
         * s, 4 s, 8 s, 8 s and so on.
         */
        int failRetryIndex = 0;  // 最多8秒
        long startFailTimer = 0L;

        /**
         * Both are kept so deviceUpdate can build a replacement task from the same device and
         * LPDevice.
         */
        Device device;
        LPDevice devItem;

        public ThreadGetControlDeviceInfo(Device device, LPDevice devItem) {
            this.device = device;
            this.devItem = devItem;
        }

        public void stop() {
            ZentaliaLog.i("ZENTALIA_SDK", "getControlDeviceInfo:stop");
            stop = true;
            failCount = 0;
        }

        @Override
        public void run() {
            try {
                // Random start delay of 20 to 299 ms (nextInt(280) yields 0 to 279), so queries
                // for renderers found together do not all start at once; any exception, including
                // interruption, ends the task silently.
                int sleepTime = new Random().nextInt(280) + 20;
                ZentaliaLog.i("ZENTALIA_SDK", "rookie:getControlDeviceInfo: IP=" + devItem.getIp() + " :sleepTime=" + sleepTime);
                Thread.sleep(sleepTime);
                getControlDeviceInfo();
            } catch (Exception e) {
            }
        }

        private void getControlDeviceInfo() {
            // Each retry comes back here, so setting stop ends the retry chain at the next
            // attempt.
            if (stop) {
                return;
            }
            ZentaliaLog.i("ZENTALIA_SDK", "getControlDeviceInfo: " + devItem.getIp());
            try {
                ControlPointHelper.getRenderingControl().getControlDeviceInfo(device, new IWiimuActionCallback() {
                    @Override
                    public void success(Map model) {
                        ZentaliaLog.i("ZENTALIA_SDK", "rookie:getControlDeviceInfo: success: " + devItem.getIp());
                        // Success ends the chain: no further query is scheduled.
                        executeControlDeviceCallback(device, devItem, model);
                    }

                    @Override
                    public void failure(Exception err) {
                        try {
                            ZentaliaLog.i("ZENTALIA_SDK", "getControlDeviceInfo: " + (err == null ? "" : err.getMessage()));

                            failCount++;

                            int failSleepTime = 0;

                            // Worked example: the third failure finds the index at 2, waits 4000
                            // ms, then moves the index to 3, where it stays.
                            if (failRetryIndex >= 0) {
                                failSleepTime = (int) Math.pow(2, failRetryIndex) * 1000;
                            }

                            if (failRetryIndex < 3) {
                                failRetryIndex++;
                            }
                            // back off before retrying
                            Thread.sleep(failSleepTime);
                            // Blocks the thread that delivered the failure for the backoff, then
                            // sends the next request from that same thread.
                            runControlDeviceInfo(ThreadGetControlDeviceInfo.this);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            } catch (Exception err) {
                err.printStackTrace();
            }
        }

        private void runControlDeviceInfo(ThreadGetControlDeviceInfo td) {
            td.getControlDeviceInfo();
        }

    }

    /**
     * One query task per device UUID; entries are replaced on re-add, dropped on removal, and read
     * by deviceUpdate to find devices already seen as renderers.
     */
    private Map<String, ThreadGetControlDeviceInfo> infoTaskMap = new HashMap<String, ThreadGetControlDeviceInfo>();

    /**
     * count is the number of attempts left: 2 sends a request carrying requestCount 1; a failure
     * or thrown exception calls again with 1, whose request carries 0, so a second failure stops
     * at the count <= 0 check.
     */
    private void getStreamServicesCapability(final Device device, final LPDevice deviceItem, int count) {
        if (count <= 0) {
            return;
        }
        int requestCount = count - 1;
        try {
            ControlPointHelper.getRenderingControl().getStreamServicesCapability(device, new IWiimuActionCallback() {
                @Override
                public void success(Map model) {
                    if (model != null && model.containsKey("StreamCapability")) {
                        Object streamCapability = model.get("StreamCapability");
                        if (streamCapability != null) {
                            DeviceStreamServices data = GsonCore.fromJson(streamCapability.toString(), DeviceStreamServices.class);
                            // Results without a version are discarded, leaving any earlier stream
                            // services on the device unchanged.
                            if (data == null || TextUtils.isEmpty(data.getVersion())) {
                                return;
                            }
                            deviceItem.setDeviceStreamServices(data);
                        }
                    }
                }

                @Override
                public void failure(Exception err) {
                    getStreamServicesCapability(device, deviceItem, requestCount);
                }


            });
        } catch (Exception exception) {
            exception.printStackTrace();
            getStreamServicesCapability(device, deviceItem, requestCount);
        }
    }

    /**
     * 删除发现
     */
    private void removeDevice(Device device) {
        if (device == null)
            return;
        // The device leaves the search control point's registry, routed by its runtime type; with
        // no template or no registry nothing happens.
        LPControlPointSearchTemplate controlPoint = LPSearchControlPoint.getInstance().getLPSearchTemplate();
        if (controlPoint == null)
            return;
        Registry registry = controlPoint.getRegistryListener();
        if (registry == null)
            return;

        try {
            if (device instanceof LocalDevice) {
                registry.c((LocalDevice) device);
            } else if (device instanceof RemoteDevice) {
                registry.r((RemoteDevice) device);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void updateDlna(LPDevice dev) {
        if (dev == null)
            return;
        // Mirrors the device UUID into its status before registering.
        dev.getDeviceStatus().setUpnpUUID(dev.getUpnpUUID());
        // A slave not yet known to the manager takes its master UUID as router.
        if (LPDeviceManager.getInstance().deviceForID(dev.getUpnpUUID()) == null) {
            if (dev.getDeviceStatus().getGroup() == 1) {
                ZentaliaLog.i("ZENTALIA_SDK", "slave device master uuid = " + dev.getDeviceStatus().getMaster_uuid());
                dev.getDeviceStatus().setRouter(dev.getDeviceStatus().getMaster_uuid());
            }
        }
        // addLPDevice runs on every call, even for devices already known.
        LPDeviceManager.getInstance().addLPDevice(dev);

        // An existing provider for this UUID is reused; otherwise a new one is created. Either way
        // it goes into the pool before execute.
        LPDlnaServiceProvider providerHelper = LPDlnaServiceProviderPool.me().getDlanHelper(dev.getUpnpUUID());

        if (providerHelper == null) {
            providerHelper = new LPDlnaServiceProvider(dev);
        }
        LPDlnaServiceProviderPool.me().addDlnaHelper(dev.getUpnpUUID(), providerHelper);
        providerHelper.execute();

        //将在线设备通知给上层应用
        if (managerObserver != null) {
            // Every call sends an online notice, so a renderer queried again after re-announcement
            // is reported online again.
            managerObserver.LPDeviceOnline(dev);
        }
    }

    public void deviceRemove(String uuid) {
        upnplock.lock();
        try {
            // Cleanup only happens for UUIDs the manager knows; otherwise nothing is removed and
            // no offline notice is sent.
            LPDevice lpDevice = LPDeviceManager.getInstance().deviceForID(uuid);
            if (lpDevice != null || lpDevice != null) {
                Device device = LPDlnaPlayerData.me().getMediaRenderByuuid(uuid);
                if (device != null) {
                    removeDevice(device);
                }
                LPDlnaServiceProviderPool.me().removeDlnaHelper(uuid);
                LPDlnaPlayerData.me().removeMediaRenderByuuid(uuid);
                UpnpUDNManager.getInstance().removeUdn(uuid);
                LPDeviceManager.getInstance().deleteLPDevice(uuid);
                //将离线设备通知给上层应用
                if (managerObserver != null) {
                    managerObserver.LPDeviceOffline(lpDevice);
                }
            }
        } catch (Exception e) {
            // An exception skips the remaining steps and the notice, but the finally block always
            // releases the lock.
            e.printStackTrace();
        } finally {
            upnplock.unlock();
        }
    }

    /**
     * Synchronized on the instance; it only acts on UUIDs that already have a query task, so
     * updates for devices never added as renderers are ignored.
     */
    public synchronized void deviceUpdate(String uuid, String ip, RemoteDevice device) {
        final String udn = uuid;
        final ThreadGetControlDeviceInfo threadGetControlDeviceInfo = infoTaskMap.get(udn);

        if (threadGetControlDeviceInfo == null) {
            return;
        }
        // The task's copy keeps its old IP when the new one is empty.
        if (!TextUtils.isEmpty(ip)) {
            threadGetControlDeviceInfo.devItem.setIp(ip);
        }
        LPDevice dev = LPDeviceManager.getInstance().deviceForID(udn);
        final LPDevice deviceItem = dev;
        if (dev != null) {
            // The managed device, unlike the task's copy, takes ip as given.
            dev.setIp(ip);
            // The status refresh uses the IP and security stored in the device status; success
            // replaces the parsed status, and failure is ignored.
            RequestItem requestItem = new RequestItem.Builder()
                    .ip(deviceItem.getDeviceStatus().getIP())
                    .security(deviceItem.getDeviceStatus().getSecurity())
                    .build();
            LPRequestAction.getInstance().getStatusEx(requestItem, new LPRequestAction.IRequestListener() {
                @Override
                public void onSuccess(String item) {
                    deviceItem.getDeviceStatus().setDeviceStatus(item);
                }

                @Override
                public void onFailed(Throwable throwable) {

                }
            });
            // Any old provider is dropped from the pool; a fresh one built from the updated device
            // is executed, registered and resubscribed.
            LPDlnaServiceProvider providerHelper = LPDlnaServiceProviderPool.me().getDlanHelper(dev.getUpnpUUID());

            if (providerHelper != null) {
                LPDlnaServiceProviderPool.me().removeDlnaHelper(dev.getUpnpUUID());
            }

            providerHelper = new LPDlnaServiceProvider(dev);
            providerHelper.execute();
            LPDlnaServiceProviderPool.me().addDlnaHelper(dev.getUpnpUUID(), providerHelper);
            providerHelper.makeDlnaSubscriptionAll();   // ip 变化也当作大变化，需要重新dlna订阅；

            // Re-added so the manager holds the updated instance.
            LPDeviceManager.getInstance().addLPDevice(dev);
        } else {
            // Devices not yet in the manager get a new control info query, replacing the
            // previous one, run on a new thread.
            threadGetControlDeviceInfo.stop();
            ThreadGetControlDeviceInfo state = new ThreadGetControlDeviceInfo(threadGetControlDeviceInfo.device, threadGetControlDeviceInfo.devItem);
            infoTaskMap.put(udn, state);
            new Thread(state).start();
        }
    }

    public String getIPFromDevice(RemoteDevice device) {
        String ip = null;
        try {
            String descriptor = "Descriptor";
            String string = device.getIdentity().toString();
            String ss = string.substring(string.indexOf(descriptor) + descriptor.length() + 1);
            URL url = new URL(ss);
            String host = url.getHost();
            ip = host;
        } catch (Exception e) {
        }
        return ip;
    }

    @Override
    public void localDeviceAdded(Registry registry, LocalDevice localDevice) {
        // Local devices have their UDN registered with UpnpUDNManager before the inherited handler
        // and the local classification run; unlike remote adds, this path does not take
        // sourceLock.
        String udn = localDevice.getIdentity().getUdn().toString();
        UpnpUDNManager.getInstance().addUdn(udn);
        deviceAdded(registry, localDevice);
        deviceAdded(localDevice);
    }

    @Override
    public void localDeviceRemoved(Registry registry, LocalDevice localDevice) {
        // The parent handler runs before the local cleanup.
        super.localDeviceRemoved(registry, localDevice);
        deviceRemoved(localDevice);
    }


    @Override
    public void remoteDeviceAdded(Registry registry, final RemoteDevice device) {
        // The inherited handler runs outside sourceLock; only classification and task start are
        // under it.
        deviceAdded(registry, device);
        synchronized (sourceLock) {
            deviceAdded(device);
        }
    }

    @Override
    public void remoteDeviceRemoved(Registry registry, final RemoteDevice device) {
        super.remoteDeviceRemoved(registry, device);
        deviceRemoved(device);
    }

    /**
     * Static entry points let other code run the private callback and capability handling on a
     * given listener.
     */
    public static void forwardControlDeviceCallback(LPBrowseRegistryListener listener, Device device, LPDevice devItem, Map model) {
        listener.executeControlDeviceCallback(device, devItem, model);
    }

    public static void forwardStreamServicesCapability(LPBrowseRegistryListener listener, LPDevice deviceItem, Device device, int count) {
        listener.getStreamServicesCapability(device, deviceItem, count);
    }

    final String DevDescriptor = "Descriptor";

    @Override
    public void remoteDeviceUpdated(Registry registry, RemoteDevice device) {
        // All update handling runs under sourceLock.
        synchronized (sourceLock) {
            if (device == null || device.getIdentity() == null) {
                return;
            }
            String udn = device.getIdentity().getUdn().toString();
            // May be null if the descriptor text cannot be parsed.
            String ip = getIPFromDevice(device);
            String devType = device.getType().toString();
            // The renderer test compares exact text, while the server test below ignores case.
            boolean isPlayer = !TextUtils.isEmpty(devType) &&
                    (devType.equals(UpnpDeviceType.MediaRenderer.getHeaderString()) ||
                            devType.equals(NotificationSubtype.DMALL.getHeaderString()));
            if (isPlayer) {
                // Only renderers whose UDN starts with "uuid:ff", in any letter case, are
                // refreshed; others are ignored.
                if (udn.toUpperCase(Locale.ENGLISH).startsWith("UUID:FF".toUpperCase(Locale.ENGLISH))) {
                    deviceUpdate(udn, ip, device);
                }
            } else {
                boolean isServer = !TextUtils.isEmpty(devType) &&
                        (devType.equalsIgnoreCase(UpnpDeviceType.MediaServer.getHeaderString()) ||
                                devType.equalsIgnoreCase(UpnpDeviceType.ContentDirectory.getHeaderString()) ||
                                devType.equalsIgnoreCase(NotificationSubtype.DMSALL.getHeaderString()) ||
                                devType.equalsIgnoreCase(NotificationSubtype.ContentDirectory.getHeaderString()));
                if (isServer) {
                    // Updated servers are passed to addMediaServer again.
                    LPDlnaMediaServerData.me().addMediaServer(device);
                }
            }
        }
    }
}
