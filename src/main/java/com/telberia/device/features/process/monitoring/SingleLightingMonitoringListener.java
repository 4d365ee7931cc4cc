/*
 * Adds battery status, device status, animation update and animation playback callbacks to the
 * base monitoring ones; only onBatteryStatus carries @Keep.
 */
package com.telberia.device.features.process.monitoring;

import androidx.annotation.Keep;

@Keep
public interface SingleLightingMonitoringListener extends DeviceMonitoringListener {
    @Keep
    void onBatteryStatus(int status);

    void onDeviceStatusChanged();

    void onRequiresAnimationsUpdate();

    void onNewAnimationsAvailable();

    void onAnimationPlaying();
}
