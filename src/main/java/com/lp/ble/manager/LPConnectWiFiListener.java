package com.lp.ble.manager;

/**
 * Hears how sending a Wi-Fi network to the connected speaker goes: each step with the device's reply
 * (JSON text), or a failure.
 */
public interface LPConnectWiFiListener {
    void LPConnectResult(BLEConnectApResult bleConnectApResult, String connectResult);

    void LPConnectFailed(Exception error);
}
