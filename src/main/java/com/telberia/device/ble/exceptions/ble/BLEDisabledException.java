/*
 * BLE failure carrying no message; its fixed toString text describes it.
 */
package com.telberia.device.ble.exceptions.ble;

import androidx.annotation.Keep;

@Keep
public class BLEDisabledException extends BLEException {
    @Override
    public String toString() {
        return "BLE is disabled";
    }
}
