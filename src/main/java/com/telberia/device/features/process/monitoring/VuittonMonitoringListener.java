/*
 * Declares the same callbacks as SingleLightingMonitoringListener on top of the base monitoring
 * ones; only onBatteryStatus carries @Keep.
 */
package com.telberia.device.features.process.monitoring;

import androidx.annotation.Keep;

@Keep
public interface VuittonMonitoringListener extends DeviceMonitoringListener {
    @Keep
    void onBatteryStatus(int status);

    void onDeviceStatusChanged();

    void onRequiresAnimationsUpdate();

    void onNewAnimationsAvailable();

    void onAnimationPlaying();
}
