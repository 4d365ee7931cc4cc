package com.lp.ble.manager;

/**
 * The Wi-Fi network LPBLEManager.connectWLAN sends to the speaker, and the session it is sent in.
 */
public class ConnectBLEInfo {
    public String appIP;
    public String ssid;
    public String password;
    public String auth;
    public String encry;
    public boolean bOtherNetwork;
    public String identity;
    public String sessionId;

    public String getAppIP() {
        return appIP;
    }

    public String getIdentity() {
        return identity;
    }

    public String getSessionId() {
        return sessionId;
    }
}
