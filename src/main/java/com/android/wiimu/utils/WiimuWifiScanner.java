package com.android.wiimu.utils;

import android.content.Context;
import android.net.DhcpInfo;
import android.net.wifi.WifiManager;

/**
 * Tells whether the phone is on a speaker's own Wi-Fi: its gateway is then the speaker's
 * access-point address.
 */
public class WiimuWifiScanner {
    private static final String DEVICE_AP_ADDRESS = "10.10.10.254";

    public static boolean isWiimuWifi(Context context) {
        if (context == null) {
            return false;
        }
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        DhcpInfo dhcp = wifiManager == null ? null : wifiManager.getDhcpInfo();
        if (dhcp == null) {
            return false;
        }
        int g = dhcp.gateway;
        String gateway = (g & 0xff) + "." + ((g >> 8) & 0xff) + "." + ((g >> 16) & 0xff) + "." + ((g >> 24) & 0xff);
        return DEVICE_AP_ADDRESS.equals(gateway);
    }
}
