/*
 * Discovers and resolves a single DNS-SD service type, with discovery gated by two flags: app
 * foreground and Wi-Fi connected. A found service is resolved at once if the busy flag is free and
 * is queued otherwise; each resolve callback then starts the next queued one. A resolved match is
 * parsed, stored by name and passed to UpnpSearchResponder.sendResponse. Lost services, and every
 * resolved service on return to the foreground, get a 15-second delayed check that a fresh resolve
 * cancels; otherwise a TCP probe decides whether to remove the device. Static helpers let outside
 * code read state and drive the queue and the probe.
 */
package com.zentalia.core.service.nsd;

import android.content.Context;
import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import com.android.wiimu.service.online_service.util.UpnpSearchResponder;
import com.zentalia.core.app.LPDeviceManager;
import com.zentalia.core.clingx.LPSearchControlPoint;
import com.zentalia.core.utils.IPUtils;
import com.zentalia.log.ZentaliaLog;

import app.service.model.ServiceInfo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicBoolean;

public class NSDServiceManager {
    private static NSDServiceManager instance;
    /**
     * Replaced by setServiceType. The next start uses the new type, and resolve matching uses it
     * immediately.
     */
    String serviceType = "_zentalia._tcp";

    NsdManager nsdManager;
    /**
     * Rebuilt on each start and nulled on stop.
     */
    NsdManager.DiscoveryListener nsdListener;
    NsdManager.ResolveListener resolveListener;

    /**
     * True while a resolve is outstanding; cleared only when the queue is found empty or the
     * manager is null.
     */
    AtomicBoolean resolveListenerBusy = new AtomicBoolean(false);
    ConcurrentLinkedQueue<NsdServiceInfo> pendingNsdServices = new ConcurrentLinkedQueue<>();
    /**
     * Newest resolved info per name. Iterating needs an explicit lock on the list.
     */
    final List<NsdServiceInfo> resolvedNsdServices = Collections.synchronizedList(new ArrayList<>());

    private Map<String, ServiceInfo> resolvedInfoMap = Collections.synchronizedMap(new HashMap<>());
    /**
     * Starts as background, so startNsdService does nothing until runningForeGround is called.
     */
    private int APP_STATE = 0;
    private final static int APP_BACKGROUND = 0;
    private final static int APP_FOREGROUND = 1;

    /**
     * Starts as disconnected. runningForeGround sets it to connected, and runningBackGround resets
     * it.
     */
    private int WIFI_CONNECT_STATE = 0;
    private final static int WIFI_DISCONNECTED = 0;
    private final static int WIFI_CONNECTED = 1;

    private NSDServiceManager() {
        initializeResolveListener();
    }

    public static NSDServiceManager getInstance() {
        if (instance == null) {
            instance = new NSDServiceManager();
        }
        return instance;
    }

    public NSDServiceManager setServiceType(String type) {
        serviceType = type;
        return this;
    }

    private void confirmServices() {
        // Outside foreground with Wi-Fi, no checks are scheduled; only the state is logged.
        if (APP_STATE == APP_FOREGROUND && WIFI_CONNECT_STATE == WIFI_CONNECTED) {
            if (resolvedNsdServices != null && resolvedNsdServices.size() > 0) {
                synchronized (resolvedNsdServices) {
                    Iterator<NsdServiceInfo> iterator = resolvedNsdServices.iterator();
                    while (iterator.hasNext()) {
                        NsdServiceInfo nsdServiceInfo = iterator.next();
                        // The message code is the name's hashCode, and removing first leaves one
                        // pending check per code.
                        serviceHandler.removeMessages(nsdServiceInfo.getServiceName().hashCode());
                        Message message = serviceHandler.obtainMessage(nsdServiceInfo.getServiceName().hashCode());
                        message.obj = nsdServiceInfo;
                        serviceHandler.sendMessageDelayed(message, 15000);
                    }
                }
            } else {
                ZentaliaLog.i("ZENTALIA_SDK","resolvedNSDServices is empty.");
            }
        } else {
            ZentaliaLog.i("ZENTALIA_SDK","app state & connect state " +APP_STATE+","+WIFI_CONNECT_STATE);
        }

    }

    private void initDiscoveryListener() {
        nsdListener = new NsdManager.DiscoveryListener() {
            @Override
            public void onStartDiscoveryFailed(String serviceType, int errorCode) {
                ZentaliaLog.i("ZENTALIA_SDK", "onStartDiscoveryFailed->serviceType=" + serviceType + ",errorCode=" + errorCode);

            }

            @Override
            public void onStopDiscoveryFailed(String serviceType, int errorCode) {
                ZentaliaLog.i("ZENTALIA_SDK", "onStopDiscoveryFailed->serviceType=" + serviceType + ",errorCode=" + errorCode);
                if (nsdManager != null) {
                    // Retries stopping this listener while a manager is still held.
                    nsdManager.stopServiceDiscovery(this);
                }
            }

            @Override
            public void onDiscoveryStarted(String serviceType) {
                ZentaliaLog.i("ZENTALIA_SDK", "onDiscoveryStarted->serviceType=" + serviceType);
            }

            @Override
            public void onDiscoveryStopped(String serviceType) {
                ZentaliaLog.i("ZENTALIA_SDK", "onDiscoveryStopped->serviceType=" + serviceType);
            }

            @Override
            public void onServiceFound(NsdServiceInfo serviceInfo) {
                // Finds reported while the app is in the background are dropped, not queued.
                if (APP_STATE == APP_BACKGROUND) {
                    return;
                }

                ZentaliaLog.i("ZENTALIA_SDK", "onServiceFound->NsdServiceInfo=" + serviceInfo.toString());

                if (resolveListenerBusy.compareAndSet(false, true)) {
                    // Resolve is free, go ahead with this NsdServiceInfo
                    if (nsdManager != null) {
                        nsdManager.resolveService(serviceInfo, resolveListener);
                    } else {
                        // Discovery has stopped, so the flag is released and the find is dropped.
                        resolveListenerBusy.set(false);
                    }
                } else {
                    // Resolve is busy, so enqueue this NsdServiceInfo
                    pendingNsdServices.add(serviceInfo);
                }
            }

            @Override
            public void onServiceLost(NsdServiceInfo serviceInfo) {
                // Removes every entry with this name from the queue and the resolved list. The
                // delayed check is scheduled only if something was removed.
                boolean isRemove = false;

                Iterator<NsdServiceInfo> iterator = pendingNsdServices.iterator();
                while (iterator.hasNext()) {
                    NsdServiceInfo nsdServiceInfo = iterator.next();
                    if (nsdServiceInfo.getServiceName().equals(serviceInfo.getServiceName())) {
                        iterator.remove();
                        isRemove = true;
                    }
                }
                synchronized (resolvedNsdServices) {
                    Iterator<NsdServiceInfo> iterators = resolvedNsdServices.iterator();
                    while (iterators.hasNext()) {
                        NsdServiceInfo nsdServiceInfo = iterators.next();
                        if (nsdServiceInfo.getServiceName().equals(serviceInfo.getServiceName())) {
                            iterators.remove();
                            isRemove = true;
                        }
                    }
                }
                // 执行具体操作
                if (isRemove) {
                    ZentaliaLog.i("ZENTALIA_SDK", "onServiceLost->NsdServiceInfo=" + (serviceInfo != null ? serviceInfo.toString() : ""));
                    // Restarts the 15-second grace timer; a later resolve of this name cancels it.
                    serviceHandler.removeMessages(serviceInfo.getServiceName().hashCode());
                    Message message = serviceHandler.obtainMessage(serviceInfo.getServiceName().hashCode());
                    message.obj = serviceInfo;
                    serviceHandler.sendMessageDelayed(message, 15000);
                }
            }
        };
    }

    private void initializeResolveListener() {
        resolveListener = new NsdManager.ResolveListener() {
            @Override
            public void onResolveFailed(NsdServiceInfo serviceInfo, int i) {
                ZentaliaLog.i("ZENTALIA_SDK", "onResolveFailed->NsdServiceInfo=" + serviceInfo.toString() + ", errorCoe=" + i);
                // A failed resolve is skipped, and the queue continues.
                resolveNextInQueue();

            }

            @Override
            public void onServiceResolved(NsdServiceInfo serviceInfo) {
                // Keeps one entry per name, holding the newest info.
                synchronized (resolvedNsdServices) {
                    Iterator<NsdServiceInfo> iterator = resolvedNsdServices.iterator();
                    while (iterator.hasNext()) {
                        if (iterator.next().getServiceName().equals(serviceInfo.getServiceName())) {
                            iterator.remove();
                        }
                    }
                    resolvedNsdServices.add(serviceInfo);
                }
                // contains, not equals, so a reported type that has the configured type as a
                // substring matches. A non-matching resolve is listed but not parsed or sent.
                if (serviceInfo.getServiceType().contains(serviceType)) {
                    ServiceInfo result = UpnpSearchResponder.getInstance().parseServiceInfo(serviceInfo);
                    ZentaliaLog.i("ZENTALIA_SDK", "onServiceResolved->NsdServiceInfo=" + result.toString());
                    serviceHandler.removeMessages(serviceInfo.getServiceName().hashCode());
                    resolvedInfoMap.put(result.serviceName, result);
                    // The result is sent only after it is stored, so a later check can find it by
                    // name.
                    UpnpSearchResponder.getInstance().sendResponse(result);
                }
                resolveNextInQueue();
            }

        };

    }

    private void resolveNextInQueue() {
        // After a stop, queued entries are kept for a later run and the flag is cleared.
        NsdServiceInfo serviceInfo = nsdManager != null ? pendingNsdServices.poll() : null;
        if (serviceInfo != null) {
            if (nsdManager != null) {
                // The flag stays set; the next resolve callback clears it.
                nsdManager.resolveService(serviceInfo, resolveListener);
            }
        } else {
            // nothing to resolve, just mark resolver as free
            resolveListenerBusy.set(false);
        }
    }

    /**
     * Checks are scheduled before discovery starts, so rediscovered services can cancel them.
     */
    private void runningWiFiAvailable() {
        confirmServices();
        startNsdService();
    }

    private void runningWiFiLost() {
        stopNsdService();
    }

    /**
     * Repeated availability events return early. For example, in the background this sets
     * connected, confirmServices only logs, and startNsdService returns at the app-state check.
     */
    public void onWiFiAvailable() {
        if (WIFI_CONNECT_STATE == WIFI_CONNECTED) {
            return;
        }
        WIFI_CONNECT_STATE = WIFI_CONNECTED;
        runningWiFiAvailable();
    }

    /**
     * Acts only on a change from connected to disconnected.
     */
    public void onWiFiLost() {
        if (WIFI_CONNECT_STATE == WIFI_DISCONNECTED) {
            return;
        }
        WIFI_CONNECT_STATE = WIFI_DISCONNECTED;
        runningWiFiLost();
    }

    /**
     * Also marks Wi-Fi as disconnected. A later onWiFiAvailable in the background therefore passes
     * its guard but cannot start discovery.
     */
    public void runningBackGround() {
        if (APP_STATE == APP_BACKGROUND) {
            return;
        }
        APP_STATE = APP_BACKGROUND;
        WIFI_CONNECT_STATE = WIFI_DISCONNECTED;
        stopNsdService();
    }

    public void runningForeGround() {
        if (APP_STATE == APP_FOREGROUND) {
            return;
        }
        APP_STATE = APP_FOREGROUND;
        // Sets connected without checking the network, so the gates in confirmServices and
        // startNsdService pass straight away.
        WIFI_CONNECT_STATE = WIFI_CONNECTED;
        confirmServices();
        startNsdService();
    }

    /**
     * Both gates must pass. The listener is built before discoverServices uses it.
     */
    public void startNsdService() {
        if (APP_STATE != APP_FOREGROUND) {
            return;
        }
        if (WIFI_CONNECT_STATE != WIFI_CONNECTED) {
            return;
        }
        ZentaliaLog.i("ZENTALIA_SDK", "NsdService start");
        initDiscoveryListener();
        nsdManager = (NsdManager) LPDeviceManager.getInstance().getContext().getSystemService(Context.NSD_SERVICE);
        nsdManager.discoverServices(serviceType, NsdManager.PROTOCOL_DNS_SD, nsdListener);
    }

    public void stopNsdService() {
        ZentaliaLog.i("ZENTALIA_SDK", "NsdService stop");
        // The null check lets this run without a prior start, for example from onWiFiLost while in
        // the background.
        if (nsdManager != null) {
            nsdManager.stopServiceDiscovery(nsdListener);
        }
        nsdManager = null;
        nsdListener = null;
    }

    /**
     * Reads the app state of the given instance: 0 for background, 1 for foreground.
     */
    public static int getAppState(NSDServiceManager NSDServiceManager) {
        return NSDServiceManager.APP_STATE;
    }

    /**
     * Returns the live synchronized map itself, so callers must lock it while iterating.
     */
    public static Map getResolvedInfoMap(NSDServiceManager NSDServiceManager) {
        return NSDServiceManager.resolvedInfoMap;
    }

    /**
     * Runs the same drain step as the resolve callbacks; with an empty queue it clears the busy
     * flag.
     */
    public static void dispatchResolveNext(NSDServiceManager NSDServiceManager) {
        NSDServiceManager.resolveNextInQueue();
    }

    /**
     * Runs the TCP probe straight away, with no 15-second delay.
     */
    public static void dispatchServiceRemoved(NSDServiceManager NSDServiceManager, NsdServiceInfo nsdServiceInfo) {
        NSDServiceManager.serviceLost(nsdServiceInfo);
    }


    /**
     * Runs the delayed checks on the main thread; messages whose obj is an NsdServiceInfo go to
     * serviceLost.
     */
    private Handler serviceHandler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.obj instanceof NsdServiceInfo) {
                NsdServiceInfo nsdServiceInfo = (NsdServiceInfo) msg.obj;
                serviceLost(nsdServiceInfo);
            }

        }
    };

    /**
     * Only names with a stored ServiceInfo are probed. The connect runs on a new thread because
     * Android forbids network calls on the main thread. An unreachable host is removed from the
     * map and its notes are reported to the browse listener. An IOException is only printed,
     * leaving the entry in place.
     */
    private void serviceLost(NsdServiceInfo info) {
        if (info == null) {
            return;
        }

        final ServiceInfo serviceInfo = resolvedInfoMap.get(info.getServiceName());
        if (serviceInfo == null) {
            return;
        }

        // connect
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    boolean isOnline = IPUtils.connectTCP(serviceInfo.host);
                    if (isOnline) {
                        ZentaliaLog.i("ZENTALIA_SDK", "serviceLost:connectTCP" + info.getServiceName() + " tcp connected status=" + isOnline);
                    } else {
                        resolvedInfoMap.remove(info.getServiceName());
                        if (LPSearchControlPoint.getInstance().getLPBrowseListener() != null) {
                            LPSearchControlPoint.getInstance().getLPBrowseListener().deviceRemove(serviceInfo.notes);
                        }

                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }
}
