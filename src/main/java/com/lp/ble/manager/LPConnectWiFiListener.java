package com.lp.ble.manager;

/**
 * Progress of LPBLEManager.connectWLAN: each step's result with the speaker's reply text, or the
 * error that stopped the connection.
 */
public interface LPConnectWiFiListener {
    void LPConnectResult(BLEConnectApResult result, String connectResult);

    void LPConnectFailed(Exception error);
}
