package com.zentalia.core.app;

import com.zentalia.core.device.LPDevice;

/**
 * Told when a speaker is found (online), lost (offline) or its status changes (update).
 */
public interface LPDeviceManagerObserver {
    void LPDeviceOnline(LPDevice device);

    void LPDeviceOffline(LPDevice device);

    void LPDeviceUpdate(LPDevice device);
}
