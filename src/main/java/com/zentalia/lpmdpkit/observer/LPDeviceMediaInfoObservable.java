package com.zentalia.lpmdpkit.observer;

/**
 * Registered with LPDeviceObserverManager to hear media-info changes.
 */
public interface LPDeviceMediaInfoObservable {
    void updateMediaInfo(LPNotification notification);
}
