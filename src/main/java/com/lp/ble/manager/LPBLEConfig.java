package com.lp.ble.manager;

/**
 * Options of LPBLEManager.init: whether the password is sent as hex text, and whether the country
 * code is sent to the speaker before the network.
 */
public class LPBLEConfig {
    public boolean bHexPasswordCommand;
    public boolean bNeedCountryCode;
}
