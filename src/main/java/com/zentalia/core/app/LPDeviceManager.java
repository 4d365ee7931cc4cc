/*
 * Keeps the app-wide registry of discovered devices and drives mDNS discovery around network and
 * lifecycle changes. getInstance hands out one shared object whose LinkedHashMap, keyed by
 * normalised UPnP UUID, is guarded by a read-write lock: lookups share the read lock, while add,
 * delete and clear take the write lock. init must come first, since it stores the parameters and
 * context later calls read and registers a network callback that restarts discovery when Wi-Fi or
 * Ethernet comes up. On Android 12 and later discovery goes through NSD managers picked by the
 * number of configured service types; earlier versions use LPBonjourManager.
 */
package com.zentalia.core.app;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.settings.FeatureFlags;
import com.android.wiimu.config.ZentaliaConfiguration;
import com.android.wiimu.onlineprotect.OnlineProtectManager;
import com.android.wiimu.upnp.PollerRegistry;
import com.zentalia.bonjour.model.ZentaliaConstants;
import com.zentalia.bonjour.utils.BonjourLog;
import com.zentalia.core.clingx.InitUpnpListener;
import com.zentalia.core.clingx.LPBrowseRegistryListener;
import com.zentalia.core.clingx.LPDlnaMediaServerData;
import com.zentalia.core.clingx.LPDlnaPlayerData;
import com.zentalia.core.clingx.LPSearchControlPoint;
import com.zentalia.core.device.LPDevice;
import com.zentalia.core.service.nsd.NSDMultiServiceTypeNotResolvedManager;
import com.zentalia.core.service.nsd.NSDServiceManager;
import com.zentalia.core.status.LPPendingSlave;
import com.zentalia.core.utils.UTCTimeUtils;
import com.zentalia.log.ZentaliaLog;
import com.zentalia.lpmdpkit.utils.LPLogUtil;
import com.zentalia.lpmdpkit.utils.LPMSUtil;
import com.zentalia.lpmdpkit.utils.Version;
import com.zentalia.network.LPNetworkResponseItem;
import com.zentalia.request.LPNetwork;
import com.zentalia.request.LPNetworkListener;
import com.zentalia.request.LPRequestAction;
import com.zentalia.request.LPRequestUrl;
import com.zentalia.request.RequestItem;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class LPDeviceManager implements BonjourLog.BonjourLogCallback, Serializable {

    private static LPDeviceManager instance = null;

    /**
     * Insertion-ordered, so getDevices and every scan below visit devices in the order their keys
     * were first added; putting an existing key again keeps its original position.
     */
    private LinkedHashMap<String, LPDevice> devicelist = new LinkedHashMap<>();

    private Application mContext;

    private LPDeviceManagerObserver observer;

    /**
     * Guards devicelist: readers share the read lock, mutators take the write lock.
     */
    private ReentrantReadWriteLock lock = new ReentrantReadWriteLock();
    /**
     * Only used below Android 12. runningForeground or runWiFiConnect creates it on demand, and
     * runningBackground and runWiFiDisconnect stop it and set it back to null.
     */
    LPBonjourManager bonjourManager = null;
    // Online protection manager.
    private OnlineProtectManager onlineDeviceManager;
    // version
    private String version = "1.0.1";

    /**
     * Set by init; runningBackground, runningForeground, runWiFiConnect and runWiFiDisconnect
     * dereference it without a check, so init has to run before them.
     */
    private LPDeviceManagerParam managerParam;

    /**
     * Makes initProcessLifecycleObserver register only once, so repeated init calls add no
     * duplicate network callbacks.
     */
    private boolean bInitLifecycleObserver = false;

    private LPDeviceManager() {
    }

    /**
     * Static entry point to the private runningForeground for callers outside the class.
     */
    public static void runForegroundOf(LPDeviceManager lpDeviceManager) {
        lpDeviceManager.runningForeground();
    }

    /**
     * Strips every "uuid:" and every hyphen so UUIDs written in different formats can be compared,
     * e.g. "uuid:AB-12" becomes "AB12". Letter case is kept and left to isSameDevice, and empty or
     * null input gives "".
     */
    private String filterUUID(String uuid) {
        if (TextUtils.isEmpty(uuid)) {
            return "";
        }

        String a = uuid;
        if (a.contains("uuid:")) {
            a = a.replaceAll("uuid:", "");
        }
        if (a.contains("-")) {
            a = a.replaceAll("-", "");
        }
        return a;
    }

    public static synchronized LPDeviceManager getInstance() {
        if (instance == null) {
            synchronized (LPDeviceManager.class) {
                if (instance == null) {
                    instance = new LPDeviceManager();
                }
            }
        }
        return instance;
    }

    /**
     * The request lists both transports, so a network with either Ethernet or Wi-Fi triggers
     * onAvailable.
     */
    private void initProcessLifecycleObserver(InitUpnpListener listener) {
        if (bInitLifecycleObserver) {
            return;
        }
        bInitLifecycleObserver = true;
        NetworkRequest build = new NetworkRequest.Builder()
                .addTransportType(NetworkCapabilities.TRANSPORT_ETHERNET)
                .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                .build();
        NetworkRequest request = build;
        // mContext is assigned in init just before this method is called.
        ConnectivityManager connectivityManager = (ConnectivityManager) mContext.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        connectivityManager.registerNetworkCallback(request, new ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(@NonNull Network network) {
                super.onAvailable(network);
                ZentaliaLog.i("ZENTALIA_SDK", "App Network onAvailable");
                // Order on each newly available network: onWifiReconnected, then
                // restartUpnpSearchTask, then runWiFiConnect to notify the mDNS layer.
                onWifiReconnected();
                restartUpnpSearchTask();
                runWiFiConnect();
            }

            @Override
            public void onLost(@NonNull Network network) {
                // Loss is only logged; nothing here stops discovery, which is what
                // runWiFiDisconnect does.
                super.onLost(network);
                ZentaliaLog.i("ZENTALIA_SDK", "App Network onLost");
            }

            /**
             * Restart upnp search task.
             */
            private void restartUpnpSearchTask() {
                if (LPSearchControlPoint.getInstance().getLPSearchTemplate() == null) {
                    // Not init Upnp, just return
                    return;
                }
                runningForeground();
            }
        });

    }

    /**
     * Fuzzy match: after filterUUID, two IDs match if either contains the other, ignoring case. So
     * "uuid:AB-12-CD" matches "ab12cd", and a shorter "ab12" matches "AB12CD" too; empty or null
     * IDs never match.
     */
    private boolean isSameDevice(String uuidOne, String uuidTwo) {
        if (TextUtils.isEmpty(uuidOne) || TextUtils.isEmpty(uuidTwo)) {
            return false;
        }
        String one = filterUUID(uuidOne);
        String two = filterUUID(uuidTwo);
        return one.toLowerCase().contains(two.toLowerCase()) || two.toLowerCase().contains(one.toLowerCase());
    }

    private void runningBackground() {
        // Android 12 (S) and later pick an NSD manager by the configured types. With none,
        // NSDServiceManager uses the default regType; with exactly one, NSDServiceManager uses
        // that type; with two or more, NSDMultiServiceTypeNotResolvedManager gets the whole list.
        // runningForeground, runWiFiConnect, runWiFiDisconnect and stop repeat the same three-way
        // choice.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (managerParam.mdnsServiceTypes == null || managerParam.mdnsServiceTypes.size() == 0) {
                NSDServiceManager.getInstance().setServiceType(ZentaliaConstants.regType).runningBackGround();
            } else if (managerParam.mdnsServiceTypes.size() == 1) {
                NSDServiceManager
                        .getInstance().
                        setServiceType(managerParam.mdnsServiceTypes.get(0))
                        .runningBackGround();
            } else {
                NSDMultiServiceTypeNotResolvedManager
                        .getInstance()
                        .setServiceTypes(managerParam.mdnsServiceTypes)
                        .runningBackGround();
            }
        } else {
            // Below S the Bonjour manager is stopped and dropped, so the next foreground or
            // Wi-Fi-connect call builds a new one.
            if (bonjourManager != null) {
                bonjourManager.stop();
                bonjourManager = null;
            }
        }
    }

    private void runningForeground() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (managerParam.mdnsServiceTypes == null || managerParam.mdnsServiceTypes.size() == 0) {
                NSDServiceManager.getInstance().setServiceType(ZentaliaConstants.regType).runningForeGround();
            } else if (managerParam.mdnsServiceTypes.size() == 1) {
                NSDServiceManager
                        .getInstance().
                        setServiceType(managerParam.mdnsServiceTypes.get(0))
                        .runningForeGround();
            } else {
                NSDMultiServiceTypeNotResolvedManager
                        .getInstance()
                        .setServiceTypes(managerParam.mdnsServiceTypes)
                        .runningForeGround();
            }
        } else {
            // An existing manager is reused, but the log callback is set and start is called again
            // on every call.
            if (bonjourManager == null) {
                bonjourManager = new LPBonjourManager(mContext);
            }
            // Sends Bonjour log output to this object's log method, which passes it to LPLogUtil.
            bonjourManager.setLogCallback(this);
            bonjourManager.start(ZentaliaConstants.regType);
        }
    }

    /**
     * Set device timezone.
     *
     * @param lpDevice Zentalia device.
     */
    private void setTimeZone(LPDevice lpDevice) {
        String tz_info_ver = lpDevice.getDeviceStatus().getTz_info_ver();
        float curTimeZoneStatus = lpDevice.getDeviceStatus().getTz();
        // The device's reported offset is compared with the phone's by exact float equality, and a
        // request is sent only on a mismatch.
        if (curTimeZoneStatus == UTCTimeUtils.getTimeZoneOffset()) {
            // Same timezone, needn't update
            return;
        }
        // A device with an empty tz_info_ver, or one that is not at least 1.0, gets the plain
        // timezone URL built from the phone's zone number with ":0" appended. Otherwise
        // setTimezoneEx is used, so "" takes the first branch and "1.0" the second.
        if (TextUtils.isEmpty(tz_info_ver) || !new Version(tz_info_ver).isAtLeast("1.0")) {
            float nowTimeZone = UTCTimeUtils.getTimeZoneNum(true);
            RequestItem requestItem = new RequestItem.Builder().ip(lpDevice.getIp()).security(lpDevice.getDeviceStatus().getSecurity()).build();
            String timeZoneUrl = LPRequestUrl.getTimeZoneURL(requestItem, nowTimeZone);
            timeZoneUrl = timeZoneUrl + ":0";
            // The outcome only reaches the log; neither listener retries or changes device state.
            LPNetwork.getInstance().get(timeZoneUrl, null, new LPNetworkListener() {
                @Override
                public void onSuccess(LPNetworkResponseItem responseItem) {
                    super.onSuccess(responseItem);
                    ZentaliaLog.i("ZENTALIA_SDK", "set timezone success " + (responseItem != null ? responseItem.body : ""));
                }

                @Override
                public void onFailure(Exception e) {
                    super.onFailure(e);
                    ZentaliaLog.i("ZENTALIA_SDK", "set timezone failed " + (e != null ? e.getLocalizedMessage() : ""));
                }
            });
        } else {
            LPRequestAction.getInstance().setTimezoneEx(lpDevice, new LPNetworkListener() {
                @Override
                public void onSuccess(LPNetworkResponseItem responseItem) {
                    super.onSuccess(responseItem);
                    ZentaliaLog.i("ZENTALIA_SDK", "set setTimezoneEx success " + (responseItem != null ? responseItem.body : ""));
                }

                @Override
                public void onFailure(Exception e) {
                    super.onFailure(e);
                    ZentaliaLog.i("ZENTALIA_SDK", "set setTimezoneEx failed " + (e != null ? e.getLocalizedMessage() : ""));
                }
            });
        }
    }

    public void addLPDevice(LPDevice device) {
        try {
            lock.writeLock().lock();
            if (this.devicelist == null) {
                this.devicelist = new LinkedHashMap<String, LPDevice>();
            }
            ZentaliaLog.i("ZENTALIA_SDK", "device added:" + device.getDeviceStatus().getSSID());
            // Keys are normalised, so lookups must pass their UUIDs through LPMSUtil.getUpnpUUID as well.
            String uuid = LPMSUtil.getUpnpUUID(device.getUpnpUUID());
            // put replaces any device already stored under the same normalised UUID, keeping its
            // place in the order. The setTimeZone call that follows runs while the write lock is
            // still held, so lookups wait until it returns.
            this.devicelist.put(uuid, device);
            // Set timezone for new added device.
            setTimeZone(device);
        } finally {
            lock.writeLock().unlock();
        }
    }

    public void addObserver(LPDeviceManagerObserver obs) {
        this.observer = obs;
    }

    public void clear() {
        try {
            lock.writeLock().lock();
            // getMasterDevices takes the read lock while this thread holds the write lock;
            // ReentrantReadWriteLock allows a write-lock holder to acquire the read lock, so this
            // does not deadlock.
            List<LPDevice> masterList = getMasterDevices();
            LPBrowseRegistryListener browseRegistryListener = LPSearchControlPoint
                    .getInstance().getLPBrowseListener();
            // Only master devices are reported to the browse listener's deviceRemove; slaves leave
            // the map without a removal call.
            for (LPDevice device : masterList) {
                if (browseRegistryListener != null) {
                    browseRegistryListener.deviceRemove(device.getUpnpUUID());
                }
            }
            // Pollers and the DLNA media server and renderer caches are cleared before the device
            // map itself.
            PollerRegistry.getInstance().stopAll();
            LPDlnaMediaServerData.me().clearMediaServers();
            LPDlnaPlayerData.me().clearMediaRenderers();
            if (this.devicelist != null) {
                this.devicelist.clear();
            }
        } catch (Exception e) {
            // An exception from any step is printed and swallowed, and the steps after it,
            // including the map clear, are skipped.
            e.printStackTrace();
        } finally {
            lock.writeLock().unlock();
        }
    }

    public LPDevice deleteLPDevice(String uuid) {
        try {
            lock.writeLock().lock();
            // The key is normalised the same way as in addLPDevice, so the UUID form a caller
            // passes still finds it; the removed device is returned, or null when absent.
            String u = LPMSUtil.getUpnpUUID(uuid);
            if (this.devicelist == null || !this.devicelist.containsKey(u)) {
                return null;
            }
            return this.devicelist.remove(u);
        } finally {
            lock.writeLock().unlock();
        }
    }

    public LPDevice deviceForID(String deviceID) {
        try {
            lock.readLock().lock();
            // The lookup is a linear scan by fuzzy UUID match. It returns the matching device
            // directly, whatever its stored key.
            for (LPDevice d : this.devicelist.values()) {
                String u = d.getUpnpUUID();
                // The first match in insertion order is returned.
                if (isSameDevice(deviceID, u)) {
                    return d;
                }
            }
            return null;
        } finally {
            lock.readLock().unlock();
        }
    }

    public LPDevice deviceForIP(String ip) {
        try {
            lock.readLock().lock();
            if (this.devicelist == null) {
                return null;
            }
            for (LPDevice lpDevice : this.devicelist.values()) {
                // Exact, case-sensitive comparison on the IP in the device status; the first match
                // in insertion order wins.
                if (lpDevice.getDeviceStatus().getIP().equals(ip)) {
                    return lpDevice;
                }
            }
            return null;
        } finally {
            lock.readLock().unlock();
        }
    }

    public LPDevice deviceForMac(String mac) {
        // An empty or null MAC returns null before the lock is taken.
        if (TextUtils.isEmpty(mac)) {
            return null;
        }

        LPDevice ret = null;
        try {
            lock.readLock().lock();
            if (this.devicelist == null) {
                return null;
            }
            for (LPDevice d : this.devicelist.values()) {
                // Both MACs have '-' turned into ':' and are upper-cased, so "aa-bb-cc-dd-ee-ff"
                // matches "AA:BB:CC:DD:EE:FF"; devices with no status or an empty MAC are skipped.
                if (d.getDeviceStatus() != null &&
                        !TextUtils.isEmpty(d.getDeviceStatus().getMAC()) &&
                        d.getDeviceStatus().getMAC().replace("-", ":").toUpperCase().equals(
                                mac.replace("-", ":").toUpperCase())) {
                    ret = d;
                    break;
                }
            }
            return ret;
        } finally {
            lock.readLock().unlock();
        }
    }

    public Context getContext() {
        return this.mContext;
    }

    public List<LPDevice> getDevices() {
        try {
            lock.readLock().lock();
            // A new list is built, so callers can iterate it without holding the lock; the device
            // objects themselves are shared with the map.
            List<LPDevice> devices = new ArrayList<LPDevice>();
            if (this.devicelist != null) {
                for (LPDevice d : this.devicelist.values()) {
                    devices.add(d);
                }
            }
            return devices;
        } finally {
            lock.readLock().unlock();
        }
    }

    public LPDevice getMasterDeviceWithSlaveDevice(LPDevice device) {
        if (device == null) {
            return null;
        }
        // A group value of 0 ends the search with null before the lock is taken.
        if (device.getDeviceStatus().getGroup() == 0) {
            return null;
        }
        LPDevice masterDevice = null;
        try {
            lock.readLock().lock();
            String muuid = device.getDeviceStatus().getMaster_uuid();
            if (TextUtils.isEmpty(muuid)) {
                return null;
            }
            for (LPDevice d : this.devicelist.values()) {
                // The master is found by exact, case-sensitive equality between the slave's
                // master_uuid and each device's status UUID, unlike getSlaveDevices, which uses
                // isSameDevice.
                if (muuid.equals(d.getDeviceStatus().getUUID())) {
                    masterDevice = d;
                    break;
                }
            }
            return masterDevice;
        } finally {
            lock.readLock().unlock();
        }
    }

    public List<LPDevice> getMasterDevices() {
        try {
            lock.readLock().lock();
            List<LPDevice> lpDevices = new ArrayList<LPDevice>();
            if (this.devicelist != null) {
                for (LPDevice lpDevice : this.devicelist.values()) {
                    // A device is listed when its pending-slave status equals LP_PENDING_MASTER.
                    if (lpDevice.getDeviceStatus().getPendSlave()
                            .equals(LPPendingSlave.LP_PENDING_MASTER)) {
                        lpDevices.add(lpDevice);
                    }
                }
            }
            return lpDevices;
        } finally {
            lock.readLock().unlock();
        }
    }

    public List<LPDevice> getSlaveDevices(String muuid) {
        try {
            lock.readLock().lock();
            List<LPDevice> slaveDevices = new ArrayList<LPDevice>();
            for (LPDevice d : this.devicelist.values()) {
                String masterid = d.getDeviceStatus().getMaster_uuid();
                // The fuzzy isSameDevice lets a master_uuid with or without the "uuid:" prefix,
                // hyphens or upper case still match muuid; devices with an empty master_uuid never
                // match.
                if (isSameDevice(muuid, masterid)) {
                    slaveDevices.add(d);
                }
            }
            return slaveDevices;
        } finally {
            lock.readLock().unlock();
        }
    }

    public String getVersion() {
        return this.version;
    }

    public void init(LPDeviceManagerParam managerParam, InitUpnpListener listener) {
        // Both fields are set before the network callback is registered, since that callback and
        // the discovery methods read them.
        this.managerParam = managerParam;
        this.mContext = managerParam.context;
        // LifecycleObserverInit
        initProcessLifecycleObserver(listener);
    }

    public void initUpnp(Application context, InitUpnpListener listener) {
        // Passes whatever observer is stored at this moment; an observer added later is not handed
        // over here.
        LPSearchControlPoint.getInstance().initUpnp(context, this.observer, listener);
    }

    public boolean isAppOnForeground() {
        ActivityManager activityManager = (ActivityManager) this.mContext.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        String packageName = this.mContext.getApplicationContext().getPackageName();
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        if (appProcesses == null)
            return false;
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            appProcess.processName.equals(packageName);
        }
        // True only if a running process named after the package has IMPORTANCE_FOREGROUND; a null
        // process list from the system gives false.
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            if (appProcess.processName.equals(packageName)
                    && appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void log(String tag, String msg) {
        // Bonjour log callback: runningForeground and runWiFiConnect register this object, so
        // Bonjour lines end up in LPLogUtil.
        LPLogUtil.i(tag, msg);
    }

    public void onWifiReconnected() {
    }

    public void removeObserver() {
        this.observer = null;
    }

    public void runWiFiConnect() {
        // Uses the same manager choice as runningBackground. On S and later it signals
        // onWiFiAvailable; below S it creates the Bonjour manager if needed and starts it exactly
        // as runningForeground does.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (managerParam.mdnsServiceTypes == null || managerParam.mdnsServiceTypes.size() == 0) {
                NSDServiceManager.getInstance().setServiceType(ZentaliaConstants.regType).onWiFiAvailable();
            } else if (managerParam.mdnsServiceTypes.size() == 1) {
                NSDServiceManager
                        .getInstance().
                        setServiceType(managerParam.mdnsServiceTypes.get(0))
                        .onWiFiAvailable();
            } else {
                NSDMultiServiceTypeNotResolvedManager
                        .getInstance()
                        .setServiceTypes(managerParam.mdnsServiceTypes)
                        .onWiFiAvailable();
            }
        } else {
            if (bonjourManager == null) {
                bonjourManager = new LPBonjourManager(mContext);
            }
            bonjourManager.setLogCallback(this);
            bonjourManager.start(ZentaliaConstants.regType);
        }

    }

    public void runWiFiDisconnect() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (managerParam.mdnsServiceTypes == null || managerParam.mdnsServiceTypes.size() == 0) {
                NSDServiceManager
                        .getInstance().
                        setServiceType(ZentaliaConstants.regType)
                        .onWiFiLost();
            } else if (managerParam.mdnsServiceTypes.size() == 1) {
                NSDServiceManager
                        .getInstance().
                        setServiceType(managerParam.mdnsServiceTypes.get(0))
                        .onWiFiLost();
            } else {
                NSDMultiServiceTypeNotResolvedManager
                        .getInstance()
                        .setServiceTypes(managerParam.mdnsServiceTypes)
                        .onWiFiLost();
            }
        } else {
            // Below S, losing Wi-Fi stops and discards the Bonjour manager, as runningBackground
            // does.
            if (bonjourManager != null) {
                bonjourManager.stop();
                bonjourManager = null;
            }

        }

    }

    public void search(String[] types) {
        // Does nothing until init has stored managerParam.
        if (managerParam != null) {
            LPSearchControlPoint.getInstance().search(managerParam, types, this.observer);
        }
    }

    /**
     * Set lp configuration.
     *
     * @param lpConfiguration lp configuration.
     */
    public void setLPConfiguration(ZentaliaConfiguration lpConfiguration) {
        // Only the UPnP-service switch is read from the configuration, and it sets a process-wide
        // flag.
        FeatureFlags.enabled = lpConfiguration.isUpnpService();
    }

    public void stop() {
        if (LPSearchControlPoint.getInstance() != null) {
            LPSearchControlPoint.getInstance().destroy();
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // Unlike the other dispatchers, this one accepts a null managerParam and falls back to
            // the default regType, so stop can be called before init.
            if (managerParam == null || managerParam.mdnsServiceTypes == null || managerParam.mdnsServiceTypes.size() == 0) {
                NSDServiceManager.getInstance().setServiceType(ZentaliaConstants.regType).stopNsdService();
            } else if (managerParam.mdnsServiceTypes.size() == 1) {
                NSDServiceManager
                        .getInstance().
                        setServiceType(managerParam.mdnsServiceTypes.get(0))
                        .stopNsdService();
            } else {
                NSDMultiServiceTypeNotResolvedManager
                        .getInstance()
                        .setServiceTypes(managerParam.mdnsServiceTypes)
                        .stopNsdService();
            }

        } else {
            // Below S the Bonjour manager is stopped but kept, so a later runningForeground or
            // runWiFiConnect restarts the same object.
            if (bonjourManager != null) {
                bonjourManager.stop();
            }
        }
    }
}
