/*
 * Bluetooth itself is absent, unlike BLEUnsupportedException, which covers BLE only; its text
 * comes from toString.
 */
package com.telberia.device.ble.exceptions.ble;

import androidx.annotation.Keep;

@Keep
public class BluetoothUnsupportedException extends BLEException {
    @Override
    public String toString() {
        return "Bluetooth is not supported on this device";
    }
}
