package com.zentalia.bonjour.wifi;

/**
 * Told when the phone joins a Wi-Fi network (with its SSID) or leaves it.
 */
public interface IWifiCallback {
    void wifiConnected(String ssid);

    void wifiDisconnected();

    void wifiEnabled();

    void wifiDisabled();
}
