package com.zentalia.lpmdpkit.observer;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hands device notifications to the registered observers: device-info ones to each
 * LPDeviceInfoObservable, media-info ones to each LPDeviceMediaInfoObservable. The passthrough,
 * data, internet-status and account-status notifications have no observer kind in the app, so
 * they reach no one.
 */
public class LPDeviceObserverManager {

    private static final LPDeviceObserverManager instance = new LPDeviceObserverManager();

    private final List<Object> observers = new CopyOnWriteArrayList<>();

    public static LPDeviceObserverManager getInstance() {
        return instance;
    }

    public void register(Object observer) {
        if (observer != null && !observers.contains(observer)) {
            observers.add(observer);
        }
    }

    public void unregister(Object observer) {
        observers.remove(observer);
    }

    public void notifyDeviceInfoObserver(LPNotification notification) {
        for (Object o : observers) {
            if (o instanceof LPDeviceInfoObservable) {
                ((LPDeviceInfoObservable) o).updateDeviceInfo(notification);
            }
        }
    }

    public void notifyMediaInfoObserver(LPNotification notification) {
        for (Object o : observers) {
            if (o instanceof LPDeviceMediaInfoObservable) {
                ((LPDeviceMediaInfoObservable) o).updateMediaInfo(notification);
            }
        }
    }

    public void notifyPassthroughObserver(LPNotification notification) {
    }

    public void notifyDataObserver(LPNotification notification) {
    }

    public void notifyInternetStatusObserver(LPNotification notification) {
    }

    public void notifyAccountStatusObserver(LPNotification notification) {
    }
}
