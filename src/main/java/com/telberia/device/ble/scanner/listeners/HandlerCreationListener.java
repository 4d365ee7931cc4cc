/*
 * Handler lifecycle callbacks: ready with the handler instance, lost, or failed with a
 * ScannerException from the BLE or tracking families.
 */
package com.telberia.device.ble.scanner.listeners;

import androidx.annotation.Keep;

import com.telberia.device.ble.exceptions.ScannerException;
import com.telberia.device.devicemanagement.DeviceHandler;
import com.telberia.device.features.process.monitoring.DeviceMonitoringListener;

public interface HandlerCreationListener<H extends DeviceHandler<M>, M extends DeviceMonitoringListener> {

    @Keep
    void onHandlerReady(H handler);

    @Keep
    void onHandlerLost();

    @Keep
    void onError(ScannerException e);
}
