// Stand-in for the video-call SDK's USB (UVC) camera library, which no registry serves. It finds
// the attached USB video-class devices through the platform's UsbManager.
package com.lanmezo.uvc;

import android.annotation.SuppressLint;
import android.content.Context;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

public final class DeviceManager {
    @SuppressLint("StaticFieldLeak")
    private static DeviceManager instance;

    private final Context context;
    private final List<DeviceListener> listeners = new ArrayList<>();
    private @Nullable Device device;

    private DeviceManager(Context context) {
        this.context = context.getApplicationContext();
    }

    @NonNull
    public static synchronized DeviceManager instance(@NonNull Context context) {
        if (instance == null) {
            instance = new DeviceManager(context);
        }
        return instance;
    }

    public void addDeviceListener(@NonNull DeviceListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeDeviceListener(@NonNull DeviceListener listener) {
        listeners.remove(listener);
    }

    /** Looks for an attached USB video device and tells the listeners about it. */
    public void start() {
        final UsbManager usbManager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
        if (usbManager == null || device != null) {
            return;
        }
        for (UsbDevice usbDevice : usbManager.getDeviceList().values()) {
            for (int i = 0; i < usbDevice.getInterfaceCount(); i++) {
                if (usbDevice.getInterface(i).getInterfaceClass() == UsbConstants.USB_CLASS_VIDEO) {
                    device = new Device(context, usbManager, usbDevice);
                    for (DeviceListener listener : new ArrayList<>(listeners)) {
                        listener.onDeviceAttached(device);
                    }
                    return;
                }
            }
        }
    }

    public void stop() {
        if (device != null) {
            device.connected = false;
            for (DeviceListener listener : new ArrayList<>(listeners)) {
                listener.onDeviceDetached(device);
            }
            device = null;
        }
    }

    @Nullable
    public Device getDevice() {
        return device;
    }
}
