package com.zentalia.lpmdpkit.observer;

/**
 * Registered with LPDeviceObserverManager to hear device-info changes.
 */
public interface LPDeviceInfoObservable {
    void updateDeviceInfo(LPNotification notification);
}
