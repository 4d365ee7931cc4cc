/*
 * Abstract callbacks for one device's connection, through reconnection, loss or shutdown.
 * OrientedDeviceConnectionProcessListener is the pair counterpart and adds the side to each call.
 */
package com.telberia.device.model.listeners;

import com.telberia.device.devicemanagement.BLEDevice;
import com.telberia.device.enums.PowerOffReason;

/**
 * Follows the connection of a device, from the scan to its loss.
 */
public abstract class DeviceConnectionProcessListener<D extends BLEDevice> {
    public abstract void onConnecting();

    public abstract void onConnected(D device, boolean requireUpdate);

    public abstract void onRequiresUpdate(D device, boolean updatePossible);

    public abstract void onReconnecting();

    public abstract void onLost();

    public abstract void onNoDeviceFound();

    public abstract void onDeviceShutDown(PowerOffReason reason);
}
