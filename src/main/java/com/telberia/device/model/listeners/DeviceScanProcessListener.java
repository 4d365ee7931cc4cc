package com.telberia.device.model.listeners;

/**
 * Follows a scan for devices.
 */
public interface DeviceScanProcessListener<D> {
    void onDeviceFound(D device);

    void onScanEnd(boolean atLeastOneDeviceFound);
}
