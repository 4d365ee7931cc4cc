/*
 * Raised when the Bluetooth manager cannot be set up; its text comes only from toString.
 */
package com.telberia.device.ble.exceptions.ble;

import androidx.annotation.Keep;

@Keep
public class BluetoothManagerInitException extends BLEException {
    @Override
    public String toString() {
        return "Unable to initialize BluetoothManager";
    }
}
