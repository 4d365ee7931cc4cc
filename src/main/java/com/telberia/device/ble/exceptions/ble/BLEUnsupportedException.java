/*
 * Signals missing BLE support; getMessage is null and the description comes from toString.
 */
package com.telberia.device.ble.exceptions.ble;

import androidx.annotation.Keep;

@Keep
public class BLEUnsupportedException extends BLEException {
    @Override
    public String toString() {
        return "BLE is not supported on this device";
    }
}
