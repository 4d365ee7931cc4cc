package com.telberia.device.features.process.monitoring;

import androidx.annotation.Keep;

import com.telberia.device.enums.PairOrientation;

/**
 * Monitoring callbacks of a pair of devices: the battery level comes per side.
 */
@Keep
public interface X408MonitoringListener extends VuittonMonitoringListener {
    void onBatteryLevel(PairOrientation orientation, int percentage, boolean isPlugged);
}
