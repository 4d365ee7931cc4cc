/*
 * Holds one session's tokens and signals and starts CYFWebViewService with them. The constructor
 * and restart store the identifiers, reset started, and launch the service. setJsSignals and stop
 * both set started, save a digest of the server token and report a code to CYFMonitor's manager.
 * That code depends on the DCI status and, in stop, on network state. The getters fall back to
 * PowTokenCache, or return null.
 */
package app.challenge;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;

import com.lormeto.cyfsecurity.CYFMonitor;
import com.lormeto.cyfsecurity.CYFWebViewService;

public class SignalMonitor {
    public Application application;
    public String appKey;
    public String cprToken;
    public String cprSignal;
    public String serverToken;
    public String serverSideSignal;
    public String userId;
    public String deviceId;
    public String jsSignals;
    public String[] order;
    public int refreshInterval;
    /**
     * False after the constructor or restart, true after setJsSignals or stop.
     * pushServerSideSignal does nothing while it is false.
     */
    public Boolean started;

    public Boolean jsSignalsEnabled = true;

    static {
        SignalMonitor.class.toString();
    }

    public SignalMonitor(Application application, String appKey, String serverToken, String userId, String deviceId) {
        try {
            this.application = application;
            this.appKey = appKey;
            this.serverToken = serverToken;
            this.serverSideSignal = null;
            this.userId = userId;
            this.deviceId = deviceId;
            this.started = false;
            this.startWebViewService();
        } catch (Exception exception) {
            ErrorLogger.log(exception);
        }
    }

    /**
     * Once started, copies serverToken into serverSideSignal and stores the token's hex digest in
     * PowTokenCache's preferences. It locks on the cache instance, so the write is serialized with
     * other code synchronized on it. A null token leaves serverSideSignal null and writes nothing.
     */
    public final void pushServerSideSignal() {
        if (this.started) {
            this.serverSideSignal = this.serverToken;
            if (this.serverToken != null) {
                String digest = StringCodec.hexDigest(this.serverToken);
                PowTokenCache cache = PowTokenCache.getInstance();
                synchronized (cache) {
                    try {
                        SharedPreferences preferences = cache.getPreferences();
                        if (preferences != null) {
                            preferences.edit().putString(StringDecoder.decode(""), digest).apply();
                        }
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Scans running services, with Integer.MAX_VALUE as the limit, for a class name equal to
     * CYFWebViewService's. Any exception, including a null system service, yields false.
     */
    public final boolean isWebViewServiceRunning() {
        try {
            ActivityManager activityManager = (ActivityManager) this.application.getSystemService(StringDecoder.decode(""));
            for (ActivityManager.RunningServiceInfo runningServiceInfo : activityManager.getRunningServices(2147483647)) {
                if (CYFWebViewService.class.getName().equals(runningServiceInfo.service.getClassName())) {
                    return true;
                }
            }
        } catch (Exception exception) {
        }
        return false;
    }

    public final void startWebViewService() {
        // Called on every invocation, before either guard. The service then starts only when
        // CYFMonitor.c is true and no instance is running. Failures while starting are swallowed.
        CYFMonitor.getManager().p(19);
        if (!CYFMonitor.c) {
            return;
        }
        if (this.isWebViewServiceRunning()) {
            return;
        }
        try {
            Intent intent = new Intent(this.application, CYFWebViewService.class);
            intent.putExtra(StringDecoder.decode(""), this.appKey);
            intent.putExtra(StringDecoder.decode(""), this.serverToken);
            intent.putExtra(StringDecoder.decode(""), this.userId);
            intent.putExtra(StringDecoder.decode(""), this.deviceId);
            intent.putExtra(StringDecoder.decode(""), Long.toString(TimeBase.startMillis));
            this.application.startService(intent);
        } catch (Exception exception) {
        }
    }

    /**
     * Same assignments as the constructor, except that serverSideSignal keeps its earlier value.
     */
    public final void restart(Application application, String appKey, String serverToken, String userId, String deviceId) {
        try {
            this.application = application;
            this.appKey = appKey;
            this.serverToken = serverToken;
            this.userId = userId;
            this.deviceId = deviceId;
            this.started = false;
            this.startWebViewService();
        } catch (Exception exception) {
            ErrorLogger.log(exception);
        }
    }

    /**
     * Sets started, marks JS signals as not received and reports, then clears jsSignals, order and
     * refreshInterval. Without a network the code is 6. With one, DCI status 2 gives 5, status 4
     * gives 7, and anything else gives 8.
     */
    public final void stop() {
        this.started = true;
        ConfigStore.getInstance().setJsSignalsReceived(false);
        this.pushServerSideSignal();
        if (NetworkMonitor.hasNetwork()) {
            if (CYFMonitor.getManager().getDciStatus() == 2) {
                CYFMonitor.getManager().q(5);
            } else {
                CYFMonitor.getManager().q(CYFMonitor.getManager().getDciStatus() == 4 ? 7 : 8);
            }
        } else {
            CYFMonitor.getManager().q(6);
        }

        this.jsSignals = null;
        this.order = null;
        this.refreshInterval = 0;
    }

    /**
     * Checks run in order, so status 3 (q(11)) wins over status 2 (q(10)), and both win over the
     * token. Otherwise a non-null serverToken gives q(1) followed by y(), and a null one gives
     * q(9).
     */
    public final void setJsSignals(String string) {
        this.started = true;
        this.jsSignals = string;
        ConfigStore.getInstance().setJsSignalsReceived(true);
        this.pushServerSideSignal();
        if (CYFMonitor.getManager().getDciStatus() == 3) {
            CYFMonitor.getManager().q(11);
        } else if (CYFMonitor.getManager().getDciStatus() == 2) {
            CYFMonitor.getManager().q(10);
        } else if (this.serverToken != null) {
            CYFMonitor.getManager().q(1);
            CYFMonitor.getManager().y();
        } else {
            CYFMonitor.getManager().q(9);
        }
    }

    /**
     * A non-null field wins even if empty. Otherwise the cached token is returned unless it is
     * null or empty, in which case an empty string is returned. getCprSignal follows the same
     * rule.
     */
    public String getCprToken() {
        if (this.cprToken != null) {
            return this.cprToken;
        }
        return PowTokenCache.getInstance().getCprToken() != null && !PowTokenCache.getInstance().getCprToken().equals("") ? PowTokenCache.getInstance().getCprToken() : "";
    }

    public String getCprSignal() {
        if (this.cprSignal != null) {
            return this.cprSignal;
        }
        return PowTokenCache.getInstance().getCprSignal() != null && !PowTokenCache.getInstance().getCprSignal().equals("") ? PowTokenCache.getInstance().getCprSignal() : "";
    }

    public String getServerSideSignal() {
        return this.serverSideSignal;
    }

    public String getJsSignals() {
        if (this.jsSignalsEnabled) {
            return this.jsSignals;
        }
        return null;
    }

    public String[] getOrder() {
        return this.order;
    }

    /**
     * Autoboxes the int, so this returns 0, never null, after stop or before any value is set.
     */
    public Integer getRefreshInterval() {
        return this.refreshInterval;
    }
}
