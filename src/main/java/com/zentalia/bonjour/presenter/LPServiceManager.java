/*
 * Discovers network services over DNS-SD and keeps a live list of them. It browses one service
 * type, resolves each found instance to read its TXT record, then queries its A record for an IP
 * address. Each finished service goes into ServiceManager and is passed to the add callbacks,
 * either at once or only after a UartPresenter socket connects. Lost events remove services after
 * a short delay. Going to the background or losing Wi-Fi stops browsing. Returning to the
 * foreground or regaining Wi-Fi first re-checks the known services, by a 5-second compare timer or
 * by a TCP link test, and then browses again. The bBrowing flag and the browseService handle guard
 * each start and stop path, and every async callback checks bBrowing before acting.
 */
package com.zentalia.bonjour.presenter;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;

import com.github.druk.dnssd.BrowseListener;
import com.github.druk.dnssd.DNSSD;
import com.github.druk.dnssd.DNSSDBindable;
import com.github.druk.dnssd.DNSSDEmbedded;
import com.github.druk.dnssd.DNSSDException;
import com.github.druk.dnssd.DNSSDRegistration;
import com.github.druk.dnssd.DNSSDService;
import com.github.druk.dnssd.QueryListener;
import com.github.druk.dnssd.RegisterListener;
import com.github.druk.dnssd.ResolveListener;
import com.zentalia.bonjour.config.ZentaliaConfig;
import com.zentalia.bonjour.db.ZentaliaDatebase;
import com.zentalia.bonjour.manage.CompareTimer;
import com.zentalia.bonjour.manage.ServiceManager;
import com.zentalia.bonjour.manage.UartManager;
import com.zentalia.bonjour.model.ZentaLiaService;
import com.zentalia.bonjour.model.ZentaliaConstants;
import com.zentalia.bonjour.utils.BonjourLog;
import com.zentalia.bonjour.utils.PhoneUtils;
import com.zentalia.bonjour.wifi.IWifiCallback;
import com.zentalia.bonjour.wifi.WifiReceiver;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Implements IWifiCallback so that the WifiReceiver created in registerReceiver can report Wi-Fi
 * changes back to this manager.
 */
public class LPServiceManager implements IWifiCallback {

    private final static String TAG = "LPServiceManager";

    /**
     * Tags passed down the whole found, resolve, query and publish chain as "from". They are used
     * in log lines, and the foreground and Wi-Fi-connected tags also allow LPServiceReady to fire.
     */
    private final static String START_NORMAL = "start ";
    private final static String START_FOREGROUND = " foreground ";
    private final static String START_WIFI_CONNECTED = " wificonnected ";

    /**
     * Values for APP_STATE. Background makes both Wi-Fi callbacks return early.
     */
    private final static int APP_BACKGROUND = 0;
    private final static int APP_FOREGROUND = 1;

    /**
     * Values for WIFI_CONNECT_STATE, which is updated only by wifiConnected and wifiDisconnected.
     */
    private final static int WIFI_DISCONNECTED = 0;
    private final static int WIFI_CONNECTED = 1;

    private final static int TIME_STAMP = 300000;

    /**
     * Maps a service name to the uuid from its TXT record or cache entry. serviceLost reports only
     * a name, so this map is how a lost service is found again in ServiceManager by uuid. stop
     * clears it.
     */
    private Map<String, String> uuidMap = new HashMap<>();
    /**
     * Returned as-is by getVersion.
     */
    private String version = "1.0.1";
    /**
     * True only between startBonjour and stopBonjour, and reset when browse throws. resolve,
     * queryRecord and the browse listener check it, so results that arrive after a stop are
     * dropped.
     */
    private boolean bBrowing = false;
    /**
     * iServiceAdd and iServiceRemove are optional extra listeners. iZentaLiaService receives add,
     * remove and ready events. Each is null-checked before every call.
     */
    private LPServiceAddCallback iServiceAdd;
    private LPServiceRemoveCallback iServiceRemove;
    private LPServiceCallback iZentaLiaService;
    /**
     * Replaced by the argument of start. serviceFound and serviceLost accept a reported type only
     * if it contains this string.
     */
    private String registerType = ZentaliaConstants.regType;
    private DNSSD dnssd;
    private DNSSDService registerService;
    private DNSSDService browseService;
    /**
     * Built on the constructor's thread, so the delayed serviceLost work runs on that thread's
     * Looper.
     */
    private Handler handler = new Handler();
    private Application applicationContext;
    BroadcastReceiver receiver;
    private CompareTimer compareTimer;
    private ZentaliaDatebase datebase;
    /**
     * Starts as foreground and connected, so the first wifiConnected event after construction is
     * treated as a duplicate and ignored. Only a disconnect seen first lets a later connect
     * restart browsing.
     */
    private int APP_STATE = APP_FOREGROUND;
    private int WIFI_CONNECT_STATE = WIFI_CONNECTED;
    /**
     * Expected manufacturer TXT value. Null or empty means every manufacturer is accepted in
     * resolve.
     */
    private String manufacturer = null;

    public LPServiceManager(Context context) {
        this(context, null);
    }

    /**
     * Only an Application context is accepted, because the Wi-Fi receiver is registered on it and
     * kept for the manager's whole life.
     */
    public LPServiceManager(Context context, LPServiceCallback iZentaLiaService) {
        if (null == context || !(context instanceof Application)) {
            throw new IllegalArgumentException("Context must be your ApplicationContext");
        } else {
            this.applicationContext = (Application) context;
        }
        this.iZentaLiaService = iZentaLiaService;

        // Picks DNSSDEmbedded for one exact brand and model pair, and DNSSDBindable for every
        // other device.
        if (Build.BRAND.equals("samsung") && Build.MODEL.equals("SM-C7100")) {
            dnssd = new DNSSDEmbedded(context, 0L);
        } else {
            dnssd = new DNSSDBindable(context);
        }

        // The database is created when caching is on at construction time, or later when
        // setLPServiceConfig turns caching on.
        if (ZentaliaConfig.bResolveFromCache) {
            datebase = new ZentaliaDatebase(context);
        }
    }

    /**
     * Asks the DNS-SD layer to re-verify a record using the flags, interface, full name, rrtype,
     * rrclass and rdata that queryRecord stored on the service. It is called for every known
     * service and after a heartbeat timeout.
     */
    private synchronized void reconfirmRecord(ZentaLiaService service) {
        if (null != dnssd) {
            dnssd.reconfirmRecord(
                    service.getFlags(),
                    service.getIfIndex(),
                    service.getFullName(),
                    service.getRrtype(),
                    service.getRrclass(),
                    service.getRdata()
            );
        }
    }

    /**
     * Re-confirms the records of all known services.
     */
    public void reconfirmRecord() {
        // Works on the current ServiceManager snapshot. A null or empty list does nothing.
        List<ZentaLiaService> lpServices = ServiceManager.getAll();
        if (lpServices == null || lpServices.size() <= 0) {
            return;
        }
        for (int i = 0; i < lpServices.size(); i++) {
            ZentaLiaService service = lpServices.get(i);
            BonjourLog.i(TAG, logThreadId() + "reconfirmRecord: " + service.getServiceName());
            reconfirmRecord(service);
        }
    }

    /**
     * @param time 有效性
     */
    private boolean isValueable(Date time) {
        return true;
    }

    //当前线程 用于确认Handler线程
    private String logThreadId() {
        return "(Thread ID:" + Thread.currentThread().getId() + ") ";
    }

    /**
     * @param from
     * @param incomplete 解析之后的结果
     */
    private void queryFromCache(String from, ZentaLiaService incomplete) {
        //查询数据库
        ZentaLiaService found = datebase.get(incomplete);
        // A cached entry skips both resolve and the A-record query; the stored record, with its
        // uuid, ip and port, is published in place of the browse result.
        if (found != null && isValueable(found.getTime())) {
            BonjourLog.i(TAG, logThreadId() + "service from database: " + found.toString());
            // Records the uuid even on a cache hit, so a later serviceLost for this name can still
            // remove it.
            uuidMap.put(found.getServiceName(), found.getUuid());

            if (ZentaliaConfig.bServiceAddByConnectSetup) {
                startConnection(from, found);
            } else {
                // The remove call on compareTimer runs before the callback null check. So on a
                // foreground or Wi-Fi-connected pass, the service is marked confirmed even when no
                // callback is set, and it is not dropped when the 5-second timer fires.
                if ((START_FOREGROUND.equals(from) || START_WIFI_CONNECTED.equals(from))
                        && null != compareTimer && null != compareTimer.remove(found) && null != iZentaLiaService) {
                    iZentaLiaService.LPServiceReady(found);
                }

                // Published under its cached uuid, with the same add and ready rules as the live
                // queryRecord path.
                ServiceManager.add(found.getUuid(), found);
                if (null != iZentaLiaService) {
                    iZentaLiaService.LPServiceAdd(found);
                }
                if (null != iServiceAdd) {
                    iServiceAdd.LPServiceAdd(found);
                }
            }
        } else {
            // On a cache miss, or a disabled check, the service goes through the full resolve and
            // then the A-record query.
            resolve(from, incomplete);
        }
    }

    /**
     * @param incomplete 解析之后的结果
     */
    private synchronized void queryRecord(String from, ZentaLiaService incomplete) {

        // Skips the query if browsing has stopped since the resolve began, so no service is
        // published after a stop.
        if (null == dnssd || !bBrowing) {
            return;
        }

        int flags = incomplete.getFlags();
        int rrtype = incomplete.getRrtype();
        int rrclass = incomplete.getRrclass();

        try {
            // rrtype 1 = A record, rrclass 1 = IN
            dnssd.queryRecord(
                    0,
                    incomplete.getIfIndex(),
                    incomplete.getHostName(),
                    1,
                    1,
                    new QueryListener() {
                        // Each query gets its own flag. Only the first answer or failure is
                        // handled, and any later callbacks from the same query are ignored.
                        private AtomicBoolean queryResult = new AtomicBoolean(false);

                        @Override
                        public void queryAnswered(
                                DNSSDService dNSSDService,
                                int flags,
                                int ifIndex,
                                String fullName,
                                int rrtype,
                                int rrclass,
                                byte[] rdata,
                                int ttl) {

                            if (queryResult.compareAndSet(false, true)) {
                                // Stops the query after the first answer, so the service is not
                                // re-published on every later answer.
                                dNSSDService.stop();
                                String ip = "";
                                try {
                                    // getByAddress accepts only 4- or 16-byte addresses. Any other
                                    // rdata length throws, and ip stays as the empty string.
                                    ip = InetAddress.getByAddress(rdata).getHostAddress();
                                } catch (UnknownHostException e) {
                                    e.printStackTrace();
                                    BonjourLog.i(
                                            TAG,
                                            logThreadId() + from + hashCode() +
                                                    " getByAddress Exception: " + e.getLocalizedMessage()
                                    );
                                }

                                // Copies the resolved service and adds the answer's record fields,
                                // the IP and the time of discovery. reconfirmRecord later reuses
                                // these record fields.
                                ZentaLiaService found = new ZentaLiaService
                                        .Builder(incomplete)
                                        .fullName(fullName)
                                        .rrtype(rrtype)
                                        .rrclass(rrclass)
                                        .rdata(rdata)
                                        .ttl(ttl)
                                        .ip(ip)
                                        .time(new Date())
                                        .build();

                                BonjourLog.i(
                                        TAG,
                                        logThreadId() + from + hashCode() +
                                                " queryAnswered: " + found.toString()
                                );

                                // Only live answers are saved, so the next serviceFound for this
                                // service can skip resolve and query through queryFromCache.
                                if (ZentaliaConfig.bResolveFromCache) {
                                    datebase.save(found);
                                }

                                // In connection mode the service is not added yet. startConnection
                                // adds it only once a socket to ip:port succeeds.
                                if (ZentaliaConfig.bServiceAddByConnectSetup) {
                                    startConnection(from, found);
                                } else {
                                    if ((START_FOREGROUND.equals(from) || START_WIFI_CONNECTED.equals(from))
                                        && null != compareTimer && null != compareTimer.remove(found) && null != iZentaLiaService) {
                                        iZentaLiaService.LPServiceReady(found);
                                    }

                                    // Same publish order as the cache path: ready check, then
                                    // ServiceManager, then both add callbacks.
                                    ServiceManager.add(found.getUuid(), found);
                                    if (null != iZentaLiaService) {
                                        iZentaLiaService.LPServiceAdd(found);
                                    }
                                    if (null != iServiceAdd) {
                                        iServiceAdd.LPServiceAdd(found);
                                    }
                                }
                            }
                        }

                        @Override
                        public void operationFailed(DNSSDService dNSSDService, int errorCode) {
                            // A failure also sets the flag, so a late answer after a failure is
                            // ignored.
                            if (queryResult.compareAndSet(false, true)) {
                                BonjourLog.i(
                                        TAG,
                                        logThreadId() + "queryRecord operationFailed errorCode: " + errorCode + "  " + dNSSDService.toString()
                                );
                            }
                        }
                    }
            );
        } catch (DNSSDException e) {
            e.printStackTrace();
            BonjourLog.i(
                    TAG,
                    logThreadId() + "queryRecord Exception: " + e.getLocalizedMessage()
            );
        }
    }

    /**
     * Only listens for Wi-Fi changes when that option is on; the receiver is created when missing
     * and dropped again on unregister.
     */
    private void registerReceiver() {
        if (!ZentaliaConfig.bWifiChangeProcess) {
            return;
        }

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        intentFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);

        if (null == receiver) {
            receiver = new WifiReceiver(this);
        }
        applicationContext.registerReceiver(receiver, intentFilter);
    }

    /**
     * Advertises this device under PhoneUtils.getPhoneID() on port 12321 with the current
     * registerType. The registerService check allows only one registration at a time.
     */
    private void registerService() {
        if (null == dnssd || null != registerService) {
            return;
        }
        BonjourLog.i(TAG, logThreadId() + "registerService...");
        try {
            registerService = dnssd.register(PhoneUtils.getPhoneID(), registerType, 12321, new RegisterListener() {
                @Override
                public void serviceRegistered(DNSSDRegistration dNSSDRegistration, int flags, String serviceName,
                                              String regType,
                                              String domain) {
                    BonjourLog.i(
                            TAG,
                            logThreadId() + "serviceRegistered " + serviceName
                    );
                }

                @Override
                public void operationFailed(DNSSDService dNSSDService, int errorCode) {
                    BonjourLog.i(
                            TAG,
                            logThreadId() + "serviceRegistered " + errorCode
                    );
                }
            });
        } catch (DNSSDException e) {
            e.printStackTrace();
            BonjourLog.i(TAG, logThreadId() + "register DNSSDException:" + e.getLocalizedMessage());
        }
    }

    /**
     * @param incomplete 刚刚发现的服务
     */
    private synchronized void resolve(String from, ZentaLiaService incomplete) {
        if (null == dnssd || !bBrowing) {
            return;
        }

        try {
            dnssd.resolve(incomplete.getFlags(),
                    incomplete.getIfIndex(),
                    incomplete.getServiceName(),
                    incomplete.getRegType(),
                    incomplete.getDomain(),
                    new ResolveListener() {
                        // Ensures that only the first resolve result or failure for this service
                        // is handled.
                        private AtomicBoolean resolveResult = new AtomicBoolean(false);

                        @Override
                        public void serviceResolved(
                                DNSSDService dnssdService,
                                int flags,
                                int ifIndex,
                                String fullname,
                                String hostName,
                                int port,
                                Map<String, String> txtRecord) {

                            if (resolveResult.compareAndSet(false, true)) {
                                // Stops the resolve once a result arrives, so it is not processed
                                // again on later updates.
                                dnssdService.stop();
                                String serviceUUID = ""; //非 Zentalia 设备UUID为空
                                if (txtRecord != null && txtRecord.containsKey("uuid")) {
                                    serviceUUID = txtRecord.get("uuid");
                                }

                                // The uuid is stored before the manufacturer check, so services
                                // that are filtered out still get a name-to-uuid entry.
                                uuidMap.put(incomplete.getServiceName(), serviceUUID);

                                String security = "";
                                if (txtRecord != null && txtRecord.containsKey("security")) {
                                    security = txtRecord.get("security");
                                }

                                String version = "";
                                if (txtRecord != null && txtRecord.containsKey("version")) {
                                    version = txtRecord.get("version");
                                }

                                String manufacturer = "";
                                if (txtRecord != null && txtRecord.containsKey("manufacturer")) {
                                    manufacturer = txtRecord.get("manufacturer");
                                }

                                // Reads the outer field, because the local variable above shadows
                                // it. For example, if the expected value is "A" and the TXT record
                                // has no manufacturer key, "" does not equal "A" and the service
                                // is dropped before its address is queried.
                                String expectedMf = LPServiceManager.this.manufacturer;
                                if (!TextUtils.isEmpty(expectedMf) &&
                                        !TextUtils.equals(manufacturer, expectedMf)) {
                                    // manufacturer is wrong, do not return it as a result
                                    return;
                                }

                                ZentaLiaService service = new ZentaLiaService.Builder(incomplete)
                                        .fullName(fullname)
                                        .hostName(hostName)
                                        .port(port)
                                        .txtRecord(txtRecord)
                                        .uuid(serviceUUID)
                                        .security(security)
                                        .version(version)
                                        .setManufacturer(manufacturer).build();
                                BonjourLog.i(
                                        TAG,
                                        logThreadId() + from + hashCode() + ", serviceResolved: " + service.getServiceName() +
                                                ", port-> " + service.getPort() + ", uuid-> " + service.getUuid() +
                                                ", security-> " + service.getSecurity() + ", version-> " + service.getVersion()
                                );

                                // Builds on the resolved data. The A-record query adds the IP, and
                                // publishing happens there.
                                queryRecord(from, service);
                            }
                        }

                        @Override
                        public void operationFailed(DNSSDService dNSSDService, int errorCode) {
                            if (resolveResult.compareAndSet(false, true)) {
                                BonjourLog.i(
                                        TAG,
                                        logThreadId() + "resolve operationFailed errorCode:" + errorCode + "  " + dNSSDService.toString()
                                );
                            }
                        }
                    });
        } catch (DNSSDException ex) {
            ex.printStackTrace();
            BonjourLog.i(
                    TAG,
                    logThreadId() + "resolve Exception:" + ex.getLocalizedMessage()
            );
        }
    }

    /**
     * @param from 运行方法
     */
    private void serviceConfirmByCompare(String from) {

        if (null != compareTimer) {
            compareTimer.cancel();
            compareTimer = null;
        }


        List<ZentaLiaService> compareServices = ServiceManager.getAll();
        // With no known services, compareTimer stays null, so publish paths skip the ready check.
        if (null == compareServices || compareServices.size() <= 0) {
            return;
        }
        compareTimer = new CompareTimer(compareServices);
        compareTimer.schedule(new TimerTask() {
            @Override
            public void run() {

                List<ZentaLiaService> unconfirmedServices = compareTimer.getUnConfirmedServices();
                if (null != unconfirmedServices && unconfirmedServices.size() > 0) {
                    for (ZentaLiaService e : unconfirmedServices) {
                        BonjourLog.i(
                                TAG,
                                logThreadId() + e.getServiceName() + " lost before" + from + "..."
                        );

                        // Removal follows the same order as serviceLost: ServiceManager by uuid,
                        // then both remove callbacks.
                        ServiceManager.remove(e.getUuid());
                        if (null != iZentaLiaService) {
                            iZentaLiaService.LPServiceRemove(e);
                        }
                        if (null != iServiceRemove) {
                            iServiceRemove.LPServiceRemove(e);
                        }
                    }
                } else {
                    BonjourLog.i(TAG, logThreadId() + "No service lost before" + from + "...");
                }
            }
        }, 5000);
    }

    /**
     * 建立TCP连接，确认服务健康度
     *
     * @param from 运行方法
     */
    private void serviceConfirmByConnection(String from) {

        List<ZentaLiaService> compareServices = ServiceManager.getAll();
        if (null == compareServices) {
            return;
        }
        for (int i = 0; i < compareServices.size(); i++) {
            ZentaLiaService service = compareServices.get(i);
            String url = service.getIp() + ":" + service.getPort();

            //建立Signaling连接，确认目标健康度
            new LinkTestPresenter(service.getIp(), service.getPort(), new ILinkTest() {
                @Override
                public void connectionSuccessful(LinkTestPresenter linkTestPresenter) {
                    BonjourLog.i(TAG, logThreadId() + url + " " + from + " service ready");
                    // This mode never creates a compareTimer, so LPServiceReady fires here only if
                    // one was left from an earlier compare pass and still holds the service.
                    if ((START_FOREGROUND.equals(from) || START_WIFI_CONNECTED.equals(from))
                            && null != compareTimer && null != compareTimer.remove(service) && null != iZentaLiaService) {
                        iZentaLiaService.LPServiceReady(service);
                    }
                }

                @Override
                public void onException(Exception ex, int reason) {

                    String name = service.getServiceName();
                    StringBuilder sb = new StringBuilder();
                    sb.append(logThreadId()).append(" ").append(from).append(" serviceLost: ").append(name).append(" | ");
                    sb.append(url).append(" | uuid:").append(service.getUuid()).append(" | error:").append(reason).append(" | ").append(ex.getLocalizedMessage());

                    BonjourLog.i(
                            TAG,
                            sb.toString()
                    );

                    // In connection mode, the open UART link for the name is dropped together with
                    // the service.
                    if (ZentaliaConfig.bServiceAddByConnectSetup) {
                        UartManager.remove(name);
                    }

                    ServiceManager.remove(service.getUuid());
                    if (null != iZentaLiaService) {
                        iZentaLiaService.LPServiceRemove(service);
                    }
                    if (null != iServiceRemove) {
                        iServiceRemove.LPServiceRemove(service);
                    }
                }
            }).connectDevice();
        }
    }

    /**
     * bBrowing is set before browse is called, so the listener's own bBrowing checks pass for the
     * first events. It is reset in the catch, so that start and the foreground paths can try
     * again.
     */
    private synchronized void startBonjour(String from) {

        bBrowing = true;

        try {
            browseService = dnssd.browse(registerType, new BrowseListener() {
                @Override
                public void serviceFound(DNSSDService dNSSDService, int flags, int ifIndex, String serviceName, String regType, String domain) {
                    // Each found instance starts as a service holding only browse data, and is
                    // completed by the cache or by resolve.
                    if (bBrowing && regType.contains(registerType)) {
                        ZentaLiaService incompleteService =
                                new ZentaLiaService
                                        .Builder(flags, ifIndex, serviceName, regType, domain)
                                        .build();
                        BonjourLog.i(
                                TAG,
                                logThreadId() + from + hashCode() + " serviceFound: " + serviceName
                        );
                        if (ZentaliaConfig.bResolveFromCache) {
                            queryFromCache(from, incompleteService);
                        } else {
                            resolve(from, incompleteService);
                        }
                    }
                }

                @Override
                public void serviceLost(DNSSDService dNSSDService, int flags, int ifIndex, String serviceName, String regType, String domain) {
                    if (bBrowing && regType.contains(registerType)) {
                        // Removal waits 500 ms on the handler thread. If Wi-Fi has been reported
                        // disconnected by then, the lost event is ignored, so a network drop does
                        // not empty the service list.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // The uuid is null for a name that was never resolved or loaded
                                // from cache in this session.
                                String uuid = uuidMap.get(serviceName);
                                ZentaLiaService service =
                                        new ZentaLiaService
                                                .Builder(flags, ifIndex, serviceName, regType, domain)
                                                .uuid(uuid)
                                                .build();

                                if (ZentaliaConfig.bWifiChangeProcess && WIFI_CONNECT_STATE == WIFI_DISCONNECTED) {
                                    BonjourLog.i(
                                            TAG,
                                            logThreadId() + "wifi disconnected, return... (serviceLost: " + serviceName + "   uuid:" + service.getUuid() + ")"
                                    );
                                    return;
                                }

                                BonjourLog.i(
                                        TAG,
                                        logThreadId() + "serviceLost: " + serviceName + "   uuid:" + service.getUuid()
                                );
                                if (ZentaliaConfig.bServiceAddByConnectSetup) {
                                    UartManager.remove(serviceName);
                                }

                                ServiceManager.remove(uuid);
                                if (null != iZentaLiaService) {
                                    iZentaLiaService.LPServiceRemove(service);
                                }
                                if (null != iServiceRemove) {
                                    iServiceRemove.LPServiceRemove(service);
                                }
                            }
                        }, 500);
                    }
                }

                @Override
                public void operationFailed(DNSSDService dNSSDService, int errorCode) {
                    BonjourLog.i(
                            TAG,
                            logThreadId() + "operationFailed errorCode:" + errorCode + "  " + dNSSDService.toString()
                    );
                }
            });
        } catch (DNSSDException e) {
            e.printStackTrace();
            BonjourLog.i(
                    TAG,
                    logThreadId() + "browse DNSSDException: " + e.getLocalizedMessage()
            );
            bBrowing = false;
        }
    }

    /**
     * Opens a UART socket to the service's ip and port. The service is added to UartManager,
     * ServiceManager and the add callbacks only when the connection succeeds. A heartbeat timeout
     * asks DNS-SD to re-verify the service's record.
     */
    private void startConnection(String from, ZentaLiaService zentaLiaService) {

        final String ip = zentaLiaService.getIp();
        final int port = zentaLiaService.getPort();
        final ZentaLiaService service = zentaLiaService;
        final String url = ip + ":" + port;

        // A connection exception is only logged here, so a service that never connects is never
        // added.
        new UartPresenter(ip, port, new IUartPresenter() {
            @Override
            public void heartbeatTimeout() {
                BonjourLog.i(TAG, logThreadId() + url + " heartbeatTimeout");
                reconfirmRecord(service);
            }

            @Override
            public void connectionSuccessful(UartPresenter uartPresenter) {
                BonjourLog.i(TAG, logThreadId() + url + " connectionSuccessful");
                //Socket服务建立
                if (ZentaliaConfig.bServiceAddByConnectSetup) {
                    UartManager.add(service.getServiceName(), uartPresenter);
                }

                ServiceManager.add(service.getUuid(), service);
                if (null != iZentaLiaService) {
                    iZentaLiaService.LPServiceAdd(service);
                }
                if (null != iServiceAdd) {
                    iServiceAdd.LPServiceAdd(service);
                }
            }

            @Override
            public void receivedMessage(String s) {
                // Received messages are not processed
                SimpleDateFormat df = new SimpleDateFormat("HH:mm:ss");
                String ts = df.format(System.currentTimeMillis());
            }

            @Override
            public void onException(Exception ex, int reason) {
                StringBuilder sb = new StringBuilder();
                sb.append(logThreadId()).append(service.getUuid()).append(" | ").append(url).append(" | uuid:").append(service.getUuid()).append(" | error:").append(reason).append(" | ").append(ex.getLocalizedMessage());
                BonjourLog.i(
                        TAG,
                        sb.toString()
                );
            }
        }).connectDevice();
    }

    /**
     * Clears bBrowing before stopping, so callbacks still in flight are dropped by their checks.
     * Any exception from stop is caught and logged; browseService stays set in that case.
     */
    private synchronized void stopBonjour() {

        bBrowing = false;

        try {
            browseService.stop();
            browseService = null;
        } catch (Exception e) {
            e.printStackTrace();
            BonjourLog.i(
                    TAG,
                    logThreadId() + "stop Exception:" + e.getLocalizedMessage()
            );
        }


    }

    /**
     * Unregisters the Wi-Fi receiver only while Wi-Fi handling is enabled, and drops it so
     * registerReceiver creates a new one next time.
     */
    private void unRegister() {
        if (!ZentaliaConfig.bWifiChangeProcess) {
            return;
        }

        if (null != receiver) {
            applicationContext.unregisterReceiver(receiver);
            receiver = null;
        }
    }

    /**
     * Stops the advertisement from registerService, if there is one, so registerService can
     * register again.
     */
    private void unRegisterService() {
        if (null == dnssd || null == registerService) {
            return;
        }
        BonjourLog.i(TAG, logThreadId() + "unRegisterService...");
        registerService.stop();
        registerService = null;
    }

    public String getVersion() {
        return version;
    }

    /**
     * Runs resolve again for every known service under the "resolve" tag, which never triggers
     * LPServiceReady. Nothing happens unless browsing is active.
     */
    public void resolveAll() {
        List<ZentaLiaService> lpServices = ServiceManager.getAll();
        if (lpServices.size() > 0) {
            for (ZentaLiaService service : lpServices) {
                BonjourLog.i(TAG, logThreadId() + "resolveAll: " + service.getServiceName());
                resolve("resolve", service);
            }
        }
    }

    /**
     * The state is recorded before the guard, so Wi-Fi events are ignored while in the background
     * even if browsing was already stopped.
     */
    public void runningBackGround() {
        APP_STATE = APP_BACKGROUND;

        if (null == dnssd || null == browseService || !bBrowing) {
            return;
        }
        BonjourLog.i(TAG, logThreadId() + "runningBackGround...");

        stopBonjour();

        // In connection mode, every UART link is dropped along with browsing.
        if (ZentaliaConfig.bServiceAddByConnectSetup) {
            UartManager.clear();
        }
    }

    /**
     * Runs only when browsing is fully stopped. Known services are re-checked before the browse
     * restarts, so the new compare timer already exists when services are found again and can be
     * removed from it.
     */
    public void runningForeGround() {
        APP_STATE = APP_FOREGROUND;

        if (null == dnssd || null != browseService || bBrowing) {
            return;
        }
        BonjourLog.i(TAG, logThreadId() + "runningForeGround...");

        if (ZentaliaConfig.bServiceAddByConnectSetup) {
            serviceConfirmByConnection(START_FOREGROUND);
        } else {
            serviceConfirmByCompare(START_FOREGROUND);
            reconfirmRecord();
        }

        startBonjour(START_FOREGROUND);
    }

    /**
     * Same restart sequence as runningForeGround under the Wi-Fi-connected tag, but APP_STATE is
     * left unchanged. It is reached from wifiConnected.
     */
    public void runningWifiConnected() {

        if (null == dnssd || null != browseService || bBrowing) {
            return;
        }
        BonjourLog.i(TAG, logThreadId() + "runningWifiConnected...");

        if (ZentaliaConfig.bServiceAddByConnectSetup) {
            serviceConfirmByConnection(START_WIFI_CONNECTED);
        } else {
            serviceConfirmByCompare(START_WIFI_CONNECTED);
            reconfirmRecord();
        }
        startBonjour(START_WIFI_CONNECTED);
    }

    /**
     * Stops browsing after a Wi-Fi loss. Known services stay in ServiceManager until the next
     * connect re-checks them.
     */
    public void runningWifiDisconnected() {
        if (null == dnssd || null == browseService || !bBrowing) {
            return;
        }
        BonjourLog.i(TAG, logThreadId() + "runningWifiDisconnected...");

        stopBonjour();

        if (ZentaliaConfig.bServiceAddByConnectSetup) {
            UartManager.clear();
        }
    }

    /**
     * Copies the given configuration into the global ZentaliaConfig flags.
     *
     * @param zentaliaConfig configuration to apply, ignored when null
     */
    public void setLPServiceConfig(ZentaliaConfig zentaliaConfig) {
        if (null == zentaliaConfig) {
            return;
        }

        // These flags are static and read each time they are used. A change therefore affects
        // every manager and every later event, not only this instance.
        ZentaliaConfig.bServiceAddByConnectSetup = zentaliaConfig.isServiceByConnection();
        ZentaliaConfig.bWifiChangeProcess = zentaliaConfig.isWifiChangedListening();
        ZentaliaConfig.bResolveFromCache = zentaliaConfig.isResolveFromCache();
        // Creates the database lazily if caching is turned on after construction, which
        // queryFromCache relies on.
        if (ZentaliaConfig.bResolveFromCache && null == datebase) {
            datebase = new ZentaliaDatebase(applicationContext);
        }
    }

    /**
     * Set log callback
     *
     * @param logCallback call back for logging
     */
    public void setLogCallback(BonjourLog.BonjourLogCallback logCallback) {
        BonjourLog.setLogCallback(logCallback);
    }

    /**
     * Checked in resolve against each service's manufacturer TXT value. It applies only to
     * services resolved after the call.
     */
    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    public void setServiceAddCallback(LPServiceAddCallback iServiceAdd) {
        this.iServiceAdd = iServiceAdd;
    }

    public void setServiceCallback(LPServiceCallback iZentaLiaService) {
        this.iZentaLiaService = iZentaLiaService;
    }

    public void setServiceRemoveCallback(LPServiceRemoveCallback iServiceRemove) {
        this.iServiceRemove = iServiceRemove;
    }

    /**
     * Ignored while already browsing. The type is replaced before the browse starts, and the Wi-Fi
     * receiver is registered only after browse has been attempted.
     */
    public void start(String regType) {
        if (null == dnssd || null != browseService || bBrowing) {
            return;
        }
        this.registerType = regType;
        BonjourLog.i(TAG, logThreadId() + "start...");
        startBonjour(START_NORMAL);
        registerReceiver();
    }

    /**
     * Browsing stops only if it was started. Known services, the uuid map and, in connection mode,
     * the UART links are always cleared, and the receiver is unregistered. The DNS-SD
     * advertisement is left as it is.
     */
    public void stop() {
        if (null == dnssd) {
            return;
        }
        BonjourLog.i(TAG, logThreadId() + "stop...");
        if (null != browseService) {
            stopBonjour();
        }
        ServiceManager.clear();
        uuidMap.clear();
        if (ZentaliaConfig.bServiceAddByConnectSetup) {
            UartManager.clear();
        }
        unRegister();
    }

    /**
     * Ignored in the background or when already connected. Otherwise the state flips to connected
     * first, so a repeated event does not restart browsing twice.
     */
    @Override
    public void wifiConnected(String res) {
        if (APP_STATE == APP_BACKGROUND) {
            BonjourLog.i(TAG, logThreadId() + "app background Wi-Fi connected to " + res + ", return...");
            return;
        } else if (WIFI_CONNECT_STATE == WIFI_CONNECTED) {
            BonjourLog.i(TAG, logThreadId() + "Wi-Fi already connected to " + res + ", return...");
            return;
        }

        WIFI_CONNECT_STATE = WIFI_CONNECTED;
        BonjourLog.i(TAG, logThreadId() + "Wi-Fi connected to " + res);
        runningWifiConnected();
    }

    @Override
    public void wifiDisabled() {
        BonjourLog.i(TAG, logThreadId() + "wifiDisabled");
    }

    /**
     * Mirrors wifiConnected. The state is set to disconnected before browsing stops, and the
     * delayed serviceLost work reads it.
     */
    @Override
    public void wifiDisconnected() {
        if (APP_STATE == APP_BACKGROUND) {
            BonjourLog.i(TAG, logThreadId() + "app background Wi-Fi disconnected, return...");
            return;
        } else if (WIFI_CONNECT_STATE == WIFI_DISCONNECTED) {
            BonjourLog.i(TAG, logThreadId() + "Wi-Fi already disconnected, return...");
            return;
        }

        WIFI_CONNECT_STATE = WIFI_DISCONNECTED;
        BonjourLog.i(TAG, logThreadId() + "Wi-Fi disconnected...");
        runningWifiDisconnected();
    }

    @Override
    public void wifiEnabled() {
        BonjourLog.i(TAG, logThreadId() + "wifiEnabled");
    }
}
