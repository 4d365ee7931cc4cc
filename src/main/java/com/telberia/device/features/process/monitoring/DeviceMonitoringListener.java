/*
 * Receives the battery level with its charging state, and whether device time is available.
 */
package com.telberia.device.features.process.monitoring;

import androidx.annotation.Keep;

public interface DeviceMonitoringListener {
    @Keep
    void onBatteryLevel(int level, boolean charging);

    @Keep
    void onDeviceTimeStateChanged(boolean available);
}
