package com.zentalia.core.device;

/**
 * Result of a device-settings request: the device's reply text, or the error.
 */
public interface LPDeviceSettingsListener {
    void success(String result);

    void failure(Exception e);
}
