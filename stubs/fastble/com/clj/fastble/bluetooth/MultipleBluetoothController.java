// Stand-in for FastBle's (com.clj.fastble) registry of the devices being connected and connected.
package com.clj.fastble.bluetooth;

import com.clj.fastble.data.BleDevice;

import java.util.HashMap;
import java.util.LinkedHashMap;

public class MultipleBluetoothController {
    /**
     * FastBle keeps connected devices in an LRU map capped at the maximum connection count,
     * disconnecting the eldest; this plain map has no cap.
     */
    public final LinkedHashMap<String, BleBluetooth> bleLruHashMap = new LinkedHashMap<>();
    private final HashMap<String, BleBluetooth> bleTempHashMap = new HashMap<>();

    public synchronized BleBluetooth buildConnectingBle(BleDevice bleDevice) {
        BleBluetooth bleBluetooth = new BleBluetooth(bleDevice);
        bleTempHashMap.put(bleBluetooth.getDeviceKey(), bleBluetooth);
        return bleBluetooth;
    }

    public synchronized void removeConnectingBle(BleBluetooth bleBluetooth) {
        bleTempHashMap.remove(bleBluetooth.getDeviceKey());
    }

    public synchronized void addBleBluetooth(BleBluetooth bleBluetooth) {
        bleLruHashMap.put(bleBluetooth.getDeviceKey(), bleBluetooth);
    }

    public synchronized void removeBleBluetooth(BleBluetooth bleBluetooth) {
        bleLruHashMap.remove(bleBluetooth.getDeviceKey());
    }

    public synchronized BleBluetooth getBleBluetooth(BleDevice bleDevice) {
        return bleDevice == null ? null : bleLruHashMap.get(bleDevice.getKey());
    }

    public synchronized void disconnect(BleDevice bleDevice) {
        BleBluetooth bleBluetooth = getBleBluetooth(bleDevice);
        if (bleBluetooth != null) {
            bleBluetooth.disconnect();
        }
    }
}
