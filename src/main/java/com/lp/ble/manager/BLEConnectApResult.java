package com.lp.ble.manager;

/**
 * Steps and outcomes of a speaker's Wi-Fi connection reported by LPBLEManager.
 */
public enum BLEConnectApResult {
    LP_CONNECT_AP_START,
    LP_CONNECT_AP_SUCCESS,
    LP_CONNECT_AP_FAILED,
    LP_CONNECT_NEED_PASSWORD_ERROR,
}
