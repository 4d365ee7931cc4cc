package com.zentalia.wifisetup;

import com.zentalia.core.device.LPDevice;

/**
 * Stand-in for the speaker SDK's Wi-Fi setup listener, which is not in the tree: the device that
 * joined the network, or the failure code.
 */
public interface LPWiFiSetupListener {
    void LPWiFiSetupSuccess(LPDevice device);

    void LPWiFiSetupFailed(int errorCode);
}
