/*
 * Discovers DNS-SD services for several service types through Android's NsdManager and resolves
 * what it finds one at a time. All discovery listeners feed the same found and lost handlers. A
 * found service is resolved at once if the busy flag is free and is queued otherwise; each resolve
 * callback then starts the next queued one. Lost services, and every known resolved service when
 * Wi-Fi or the foreground returns, get a 15-second delayed main-thread check; resolving the same
 * name cancels it, otherwise a TCP probe decides whether to drop the entry and notify the browse
 * listener. Call setServiceTypes before startNsdService, because listeners are built from the list
 * at start.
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
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicBoolean;

public class NSDMultiServiceTypeNotResolvedManager {
    private static final String TAG = "NSDMultiServiceTypeNotResolvedManager:";
    /**
     * Created on the first getInstance call.
     */
    private static NSDMultiServiceTypeNotResolvedManager instance;
    NsdManager nsdManager;
    /**
     * One discovery listener per service type, keyed by type. It is rebuilt on each start and
     * cleared on stop; insertion order matches serviceTypes.
     */
    LinkedHashMap<String, NsdManager.DiscoveryListener> nsdDiscoveryListenerMap = new LinkedHashMap<>();
    /**
     * Built once in the constructor and shared by every resolve, so resolves go through the busy
     * flag one at a time.
     */
    NsdManager.ResolveListener resolveListener;
    List<String> serviceTypes = new ArrayList<>();
    /**
     * True while a resolveService call is outstanding. It is cleared only when the queue is empty
     * or discovery has stopped.
     */
    AtomicBoolean resolveListenerBusy = new AtomicBoolean(false);
    /**
     * Services found while a resolve was outstanding, waiting in arrival order.
     */
    ConcurrentLinkedQueue<NsdServiceInfo> pendingNsdServices = new ConcurrentLinkedQueue<>();
    /**
     * Newest resolved info per service name. Iterating needs an explicit lock on the list, because
     * the synchronized wrapper does not lock iterators.
     */
    final List<NsdServiceInfo> resolvedNsdServices = Collections.synchronizedList(new ArrayList<>());
    /**
     * Parsed results keyed by result.serviceName. serviceLost looks them up by NsdServiceInfo
     * name, so a check finds an entry only when the two names agree.
     */
    private Map<String, ServiceInfo> resolvedInfoMap = Collections.synchronizedMap(new HashMap<>());

    /**
     * Only the resolve listener is built here; the manager and discovery listeners wait for
     * startNsdService.
     */
    private NSDMultiServiceTypeNotResolvedManager() {
        initializeResolveListener();
    }

    public static NSDMultiServiceTypeNotResolvedManager getInstance() {
        if (instance == null) {
            instance = new NSDMultiServiceTypeNotResolvedManager();
        }
        return instance;
    }

    /**
     * The list is stored by reference. It affects listener creation at the next start and type
     * matching in onServiceResolved straight away.
     */
    public NSDMultiServiceTypeNotResolvedManager setServiceTypes(List<String> types) {
        serviceTypes = types;
        return this;
    }

    /**
     * Schedules a 15-second recheck for every resolved service. If discovery resolves the name
     * again within that window, onServiceResolved cancels the check; otherwise serviceLost probes
     * the host.
     */
    private void confirmServices() {
        if (resolvedNsdServices != null && resolvedNsdServices.size() > 0) {
            synchronized (resolvedNsdServices) {
                Iterator<NsdServiceInfo> iterator = resolvedNsdServices.iterator();
                while (iterator.hasNext()) {
                    NsdServiceInfo nsdServiceInfo = iterator.next();
                    // The message code is the name's hashCode, and removing first leaves at most
                    // one pending check per code. Names with equal hashCodes share a code.
                    serviceHandler.removeMessages(nsdServiceInfo.getServiceName().hashCode());
                    Message message = serviceHandler.obtainMessage(nsdServiceInfo.getServiceName().hashCode());
                    message.obj = nsdServiceInfo;
                    serviceHandler.sendMessageDelayed(message, 15000);
                }
            }
        }

    }

    /**
     * Called from every type's discovery listener. compareAndSet lets only one caller start a
     * resolve; the others queue.
     */
    private void discoveryServiceFound(NsdServiceInfo info) {
        ZentaliaLog.i("ZENTALIA_SDK", "NSDMultiServiceTypeNotResolvedManager:onServiceFound->NsdServiceInfo=" + info.toString());
        if (resolveListenerBusy.compareAndSet(false, true)) {
            // Resolve is free, go ahead with this NsdServiceInfo
            if (nsdManager != null) {
                nsdManager.resolveService(info, resolveListener);
            } else {
                // Discovery has stopped, so the flag is released and this service is dropped
                // rather than queued.
                resolveListenerBusy.set(false);
            }
        } else {
            // Resolve is busy, so enqueue this NsdServiceInfo
            pendingNsdServices.add(info);
        }
    }

    /**
     * Removes every entry with this name from the queue and from the resolved list. The service is
     * not dropped at once: a delayed check is scheduled only if something was removed. A loss for
     * an unknown name does nothing.
     */
    private void discoveryServiceLost(NsdServiceInfo info) {
        boolean isRemove = false;

        // The concurrent queue's iterator supports remove without a lock.
        Iterator<NsdServiceInfo> iterator = pendingNsdServices.iterator();
        while (iterator.hasNext()) {
            NsdServiceInfo nsdServiceInfo = iterator.next();
            if (nsdServiceInfo.getServiceName().equals(info.getServiceName())) {
                iterator.remove();
                isRemove = true;
            }
        }
        synchronized (resolvedNsdServices) {
            Iterator<NsdServiceInfo> iterators = resolvedNsdServices.iterator();
            while (iterators.hasNext()) {
                NsdServiceInfo nsdServiceInfo = iterators.next();
                if (nsdServiceInfo.getServiceName().equals(info.getServiceName())) {
                    iterators.remove();
                    isRemove = true;
                }
            }
        }
        // 执行具体操作
        if (isRemove) {
            ZentaliaLog.i("ZENTALIA_SDK", "NSDMultiServiceTypeNotResolvedManager:onServiceLost->NsdServiceInfo=" + (info != null ? info.toString() : ""));
            // Restarts the 15-second grace timer for this name; onServiceResolved cancels it if
            // the service comes back.
            serviceHandler.removeMessages(info.getServiceName().hashCode());
            Message message = serviceHandler.obtainMessage(info.getServiceName().hashCode());
            message.obj = info;
            serviceHandler.sendMessageDelayed(message, 15000);
        }
    }

    /**
     * Builds one listener per configured type, all forwarding to the shared handlers. A type
     * listed twice keeps only the last listener, so discovery starts once for it.
     */
    private void initDiscoveryListener() {
        for (int i = 0; i < serviceTypes.size(); i++) {
            NsdManager.DiscoveryListener nsdListener = new NsdManager.DiscoveryListener() {
                @Override
                public void onStartDiscoveryFailed(String serviceType, int errorCode) {
                    ZentaliaLog.i("ZENTALIA_SDK", "NSDMultiServiceTypeNotResolvedManager:onStartDiscoveryFailed->serviceType=" + serviceType + ",errorCode=" + errorCode);
                }

                @Override
                public void onStopDiscoveryFailed(String serviceType, int errorCode) {
                    ZentaliaLog.i("ZENTALIA_SDK", "NSDMultiServiceTypeNotResolvedManager:onStopDiscoveryFailed->serviceType=" + serviceType + ",errorCode=" + errorCode);
                    // Retries stopping this listener, as long as a manager is still held.
                    if (nsdManager != null) {
                        nsdManager.stopServiceDiscovery(this);
                    }
                }

                @Override
                public void onDiscoveryStarted(String serviceType) {
                    ZentaliaLog.i("ZENTALIA_SDK", "NSDMultiServiceTypeNotResolvedManager:onDiscoveryStarted->serviceType=" + serviceType);
                }

                @Override
                public void onDiscoveryStopped(String serviceType) {
                    ZentaliaLog.i("ZENTALIA_SDK", "NSDMultiServiceTypeNotResolvedManager:onDiscoveryStopped->serviceType=" + serviceType);
                }

                @Override
                public void onServiceFound(NsdServiceInfo serviceInfo) {
                    discoveryServiceFound(serviceInfo);
                }

                @Override
                public void onServiceLost(NsdServiceInfo serviceInfo) {
                    discoveryServiceLost(serviceInfo);
                }
            };
            nsdDiscoveryListenerMap.put(serviceTypes.get(i), nsdListener);
        }
    }

    /**
     * Both callbacks end in resolveNextInQueue, so the queue keeps draining and the busy flag is
     * eventually cleared.
     */
    private void initializeResolveListener() {
        resolveListener = new NsdManager.ResolveListener() {
            @Override
            public void onResolveFailed(NsdServiceInfo serviceInfo, int i) {
                ZentaliaLog.i("ZENTALIA_SDK", "NSDMultiServiceTypeNotResolvedManager:onResolveFailed->NsdServiceInfo=" + serviceInfo.toString() + ", errorCoe=" + i);
                // A failed resolve is neither retried nor requeued.
                resolveNextInQueue();

            }

            @Override
            public void onServiceResolved(NsdServiceInfo serviceInfo) {
                // Replaces any older entry with the same name, so the list keeps one entry per
                // name.
                synchronized (resolvedNsdServices) {
                    Iterator<NsdServiceInfo> iterator = resolvedNsdServices.iterator();
                    while (iterator.hasNext()) {
                        if (iterator.next().getServiceName().equals(serviceInfo.getServiceName())) {
                            iterator.remove();
                        }
                    }
                    resolvedNsdServices.add(serviceInfo);
                }
                // Matching uses contains and the first matching type wins. For example, a
                // configured "_x._tcp" matches a reported "._x._tcp." If no type matches, no
                // ServiceInfo is stored, and later checks for this name return early.
                for (int i = 0; i < serviceTypes.size(); i++) {
                    String serviceType = serviceTypes.get(i);
                    if (serviceInfo.getServiceType().contains(serviceType)) {
                        ServiceInfo result = UpnpSearchResponder.getInstance().parseServiceInfo(serviceInfo);
                        ZentaliaLog.i("ZENTALIA_SDK", "NSDMultiServiceTypeNotResolvedManager:onServiceResolved->NsdServiceInfo=" + result.toString());
                        // The service is present again, so any pending lost check for it is
                        // cancelled.
                        serviceHandler.removeMessages(serviceInfo.getServiceName().hashCode());
                        resolvedInfoMap.put(result.serviceName, result);
                        break;
                    }
                }
                resolveNextInQueue();
            }
        };

    }

    /**
     * Hands the next queued service to the resolver, or clears the busy flag when the queue is
     * empty or discovery is stopped.
     */
    private void resolveNextInQueue() {
        // After a stop, the queue is left untouched and the flag is cleared. After a restart, a
        // newly found service resolves directly and the old queue drains behind it.
        NsdServiceInfo serviceInfo = nsdManager != null ? pendingNsdServices.poll() : null;
        if (serviceInfo != null) {
            if (nsdManager != null) {
                // The busy flag stays set; the next resolve callback owns clearing it.
                nsdManager.resolveService(serviceInfo, resolveListener);
            }
        } else {
            // nothing to resolve, just mark resolver as free
            resolveListenerBusy.set(false);
        }
    }

    /**
     * Checks are scheduled before discovery starts, so services found again after the start can
     * cancel them.
     */
    private void runningWiFiAvailable() {
        confirmServices();
        startNsdService();
    }

    /**
     * Stopping keeps both resolved collections, so they can be rechecked when Wi-Fi returns.
     */
    private void runningWiFiLost() {
        stopNsdService();
    }

    public void onWiFiAvailable() {
        runningWiFiAvailable();
    }

    public void onWiFiLost() {
        runningWiFiLost();
    }

    /**
     * Leaves resolved data in place for confirmServices on return to the foreground.
     */
    public void runningBackGround() {
        stopNsdService();
    }

    public void runningForeGround() {
        confirmServices();
        startNsdService();
    }

    /**
     * Listeners must exist before discoverServices runs. Each type starts its own DNS-SD discovery
     * with its mapped listener.
     */
    public void startNsdService() {
        ZentaliaLog.i("ZENTALIA_SDK", "NSDMultiServiceTypeNotResolvedManager:NsdService start");
        initDiscoveryListener();
        nsdManager = (NsdManager) LPDeviceManager.getInstance().getContext().getSystemService(Context.NSD_SERVICE);
        Iterator<Map.Entry<String, NsdManager.DiscoveryListener>> iterator = nsdDiscoveryListenerMap.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, NsdManager.DiscoveryListener> entry = iterator.next();
            nsdManager.discoverServices(entry.getKey(), NsdManager.PROTOCOL_DNS_SD, entry.getValue());
        }
    }

    /**
     * Expects nsdManager to have been set by a start whenever the map is non-empty. Nulling it
     * stops new resolves, and clearing the map makes the next start build fresh listeners.
     */
    public void stopNsdService() {
        ZentaliaLog.i("ZENTALIA_SDK", "NSDMultiServiceTypeNotResolvedManager:NsdService stop");
        Iterator<Map.Entry<String, NsdManager.DiscoveryListener>> iterator = nsdDiscoveryListenerMap.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, NsdManager.DiscoveryListener> entry = iterator.next();
            nsdManager.stopServiceDiscovery(entry.getValue());
        }
        nsdManager = null;
        nsdDiscoveryListenerMap.clear();
    }

    /**
     * Runs the delayed checks on the main thread. Any message whose obj is an NsdServiceInfo
     * triggers serviceLost.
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
     * Probes only names with a stored ServiceInfo. The TCP connect runs on a new thread because
     * Android forbids network calls on the main thread. If the host answers, the entry is kept; if
     * not, the entry is removed and its notes are reported to the browse listener. An IOException
     * is only printed, and the entry stays. resolvedNsdServices is not changed here.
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
                        ZentaliaLog.i("ZENTALIA_SDK", "NSDMultiServiceTypeNotResolvedManager:serviceLost:connectTCP" + info.getServiceName() + " tcp connected status=" + isOnline);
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
