/*
 * Static, process-wide state that waits on the main thread for a usable network. register installs
 * a LinkCallback for internet-capable networks. That callback saves link properties and schedules
 * linkCheck, which polls hasNetwork and calls unregister once the check passes. application must
 * be set before register or unregister do anything.
 */
package app.challenge;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.os.Handler;
import android.os.Looper;

import androidx.core.content.ContextCompat;

import com.lormeto.cyfsecurity.CYFMonitor;
import com.lanteren.android.presentation.LVApplication;

import app.logging.Logger;
import app.strings.StringDecoder;

public class NetworkMonitor {
    public static LVApplication application;
    public static final Handler handler = new Handler(Looper.getMainLooper());
    public static LinkProperties linkProperties;
    public static ConnectivityManager.NetworkCallback callback;

    public static final Runnable linkCheck = new LinkCheck();

    /**
     * Anything that cannot be checked counts as connected: a null application, a denied
     * permission, no ConnectivityManager, null capabilities or an exception all return true. Only
     * a missing active network, or one without Wi-Fi, cellular, Ethernet or VPN transport, returns
     * false.
     */
    public static boolean hasNetwork() {
        LVApplication application = NetworkMonitor.application;
        if (application == null) {
            return true;
        }
        try {
            // checkSelfPermission returns 0 for PERMISSION_GRANTED, so any other result skips the
            // real check.
            if (ContextCompat.checkSelfPermission(application, StringDecoder.decode("")) != 0) {
                return true;
            }
            ConnectivityManager cm = (ConnectivityManager) NetworkMonitor.application.getSystemService(StringDecoder.decode(""));
            if (cm == null) {
                return true;
            }
            Network active = cm.getActiveNetwork();
            if (active == null) {
                return false;
            }
            NetworkCapabilities caps = cm.getNetworkCapabilities(active);
            if (caps == null) {
                return true;
            }
            return caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                    || caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                    || caps.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
                    || caps.hasTransport(NetworkCapabilities.TRANSPORT_VPN);
        } catch (Exception ex) {
            Logger.error(StringDecoder.decode(""), StringDecoder.decode("") + ex.getMessage());
            return true;
        }
    }

    /**
     * Returns early when application is null or CYFMonitor.c() is true. An existing callback
     * instance is reused rather than replaced.
     */
    public static void register() {
        if (application == null) {
            return;
        }
        try {
            if (CYFMonitor.c()) {
                return;
            }
            if (callback == null) {
                callback = new LinkCallback();
            }
            ConnectivityManager manager =
                    (ConnectivityManager) application.getSystemService(StringDecoder.decode(""));
            if (manager == null) {
                return;
            }
            NetworkRequest request =
                    new NetworkRequest.Builder()
                            .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                            .build();
            manager.registerNetworkCallback(request, callback);
        } catch (Exception ex) {
            Logger.error(StringDecoder.decode(""), StringDecoder.decode("") + ex.getMessage());
            return;
        }
    }

    /**
     * callback is cleared in finally even if unregistering throws, so the next register creates a
     * fresh LinkCallback.
     */
    public static void unregister() {
        Context context = application;
        if (context == null || callback == null) {
            return;
        }
        try {
            ConnectivityManager manager =
                    (ConnectivityManager)
                            context.getSystemService(StringDecoder.decode(""));
            if (manager == null) {
                return;
            }
            manager.unregisterNetworkCallback(callback);
        } catch (Exception ex) {
            Logger.error(StringDecoder.decode(""), StringDecoder.decode("") + ex.getMessage());
        } finally {
            callback = null;
        }
    }

}
