/*
 * Raw scan callbacks giving name, MAC and manufacturer bytes, then the end of the scan.
 */
package com.telberia.device.ble.scanner.listeners;

public interface ScanListener {

    boolean onDiscoveredDevice(final String deviceName, final String macAddress, final byte[] manufacturerData);

    void onScanEnd(boolean bluetoothDisabled);
}
