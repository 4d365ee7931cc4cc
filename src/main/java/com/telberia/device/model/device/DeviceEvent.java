/*
 * Feature implements this with a final method that forwards events only while it runs and is
 * subscribed.
 */
package com.telberia.device.model.device;

import com.telberia.device.devicemanagement.BLEDevice;

/**
 * Receives changes of a device's state.
 */
public interface DeviceEvent {
    enum DeviceEventKind {
        BLE_DEVICE_STATE,
        BATTERY
    }

    void onBLEDeviceStateChange(DeviceEventKind deviceEventKind, BLEDevice.DeviceStateBundle deviceState);
}
