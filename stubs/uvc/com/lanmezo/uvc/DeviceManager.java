// Stand-in for the USB (UVC) camera library: a device with no USB camera plugged in. Listeners
// are kept but never called, and there is no device to open.
package com.lanmezo.uvc;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

public final class DeviceManager {

    private static DeviceManager instance;

    @NonNull
    public static synchronized DeviceManager instance(@NonNull Context context) {
        if (instance == null) {
            instance = new DeviceManager();
        }
        return instance;
    }

    private final List<DeviceListener> listeners = new ArrayList<>();
    private boolean started;

    public synchronized void addDeviceListener(@NonNull DeviceListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public synchronized void removeDeviceListener(@NonNull DeviceListener listener) {
        listeners.remove(listener);
    }

    public synchronized void start() {
        started = true;
    }

    public synchronized void stop() {
        started = false;
    }

    /** The attached USB camera: none here. */
    @Nullable
    public Device getDevice() {
        return null;
    }
}
