/*
 * Reads the phone's Wi-Fi connection through the context that LPDeviceManager holds, and strips
 * the quotes Android puts around an SSID. With no context or no WifiManager, the connection checks
 * give null or false instead of throwing.
 */
package com.zentalia.core.utils;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.zentalia.core.app.LPDeviceManager;

/**
 * The phone's Wi-Fi connection, as the device discovery reads it.
 */
public class LPWiFiResultUtils {

    /**
     * Uses the application context's WIFI_SERVICE, so the result does not depend on which context
     * was registered.
     */
    public static WifiInfo getCurrentWifiInfo() {
        Context context = LPDeviceManager.getInstance().getContext();
        if (context == null) {
            return null;
        }
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        return wifiManager == null ? null : wifiManager.getConnectionInfo();
    }

    /**
     * Whether the phone is connected to a Wi-Fi access point.
     */
    public static boolean isWiFiConnectAP() {
        WifiInfo info = getCurrentWifiInfo();
        // WifiInfo reports a network id of -1 when no configured network is joined.
        return info != null && info.getNetworkId() != -1;
    }

    /**
     * "\"Home\"" gives "Home"; a lone quote, unquoted text or null comes back unchanged.
     */
    public static String makeSSIDNoneQuoted(String ssid) {
        if (ssid != null && ssid.length() > 1 && ssid.startsWith("\"") && ssid.endsWith("\"")) {
            return ssid.substring(1, ssid.length() - 1);
        }
        return ssid;
    }
}
