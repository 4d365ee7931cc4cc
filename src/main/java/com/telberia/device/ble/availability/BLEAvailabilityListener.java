/*
 * Callbacks for the Bluetooth adapter turning fully on or off.
 */
package com.telberia.device.ble.availability;

import androidx.annotation.Keep;

@Keep
public interface BLEAvailabilityListener {

    void onAvailable();

    void onUnavailable();
}
