/*
 * Receives discovered devices, then an end signal that flags disabled Bluetooth.
 */
package com.telberia.device.ble.scanner.listeners;

import com.telberia.device.model.device.Device;

public interface DiscoveryListener<D extends Device> {

    void onDiscoveredDevice(D device);

    void onDiscoveryEnd(boolean bluetoothDisabled);
}
