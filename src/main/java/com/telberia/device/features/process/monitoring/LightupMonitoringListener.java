package com.telberia.device.features.process.monitoring;

import androidx.annotation.Keep;

/**
 * Monitoring callbacks the app receives for any light-up product.
 */
@Keep
public interface LightupMonitoringListener extends X408MonitoringListener {
}
