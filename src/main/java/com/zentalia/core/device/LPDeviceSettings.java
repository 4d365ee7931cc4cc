/*
 * Declares the settings requests a device accepts. Each method returns nothing and passes the
 * device's reply text, or the error, to the listener it is given, so callers read results only in
 * that listener.
 */
package com.zentalia.core.device;

import com.zentalia.core.status.LPInputSource;

/**
 * Device settings: EQ, USB disk, SSID, name, input source; implemented by LPDeviceSettingsImpl.
 */
public interface LPDeviceSettings {
    void getSupportEQAndValues(LPDeviceSettingsListener listener);
    void getUSBDiskStatus(LPDeviceSettingsListener listener);
    void hideSSID(boolean hide, LPDeviceSettingsListener listener);
    void resetDeviceWithHandler(LPDeviceSettingsListener listener);
    void setDeviceName(String newDeviceName, LPDeviceSettingsListener listener);
    void setEQValues(String data, LPDeviceSettingsListener listener);
    void setSSIDPassword(String password, LPDeviceSettingsListener listener);
    void switchInputSource(LPInputSource inputSource, LPDeviceSettingsListener listener);
}

