// Stand-in for the video-call SDK's USB (UVC) camera library, which no registry serves.
package com.lanmezo.uvc;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;

import androidx.annotation.NonNull;

/** One USB video device. */
public final class Device {
    static final String ACTION_USB_PERMISSION = "com.lanmezo.uvc.USB_PERMISSION";

    private final Context context;
    private final UsbManager usbManager;
    final UsbDevice usbDevice;
    private final Camera camera = new Camera();
    boolean connected = true;

    Device(@NonNull Context context, @NonNull UsbManager usbManager, @NonNull UsbDevice usbDevice) {
        this.context = context;
        this.usbManager = usbManager;
        this.usbDevice = usbDevice;
    }

    public boolean isConnected() {
        return connected;
    }

    @NonNull
    public Camera getCamera() {
        return camera;
    }

    public boolean hasPermission() {
        return usbManager.hasPermission(usbDevice);
    }

    public void requestPermission() {
        usbManager.requestPermission(usbDevice, PendingIntent.getBroadcast(context, 0,
                new Intent(ACTION_USB_PERMISSION).setPackage(context.getPackageName()), PendingIntent.FLAG_IMMUTABLE));
    }

    @NonNull
    @Override
    public String toString() {
        return "Device{" + usbDevice.getDeviceName() + "}";
    }
}
