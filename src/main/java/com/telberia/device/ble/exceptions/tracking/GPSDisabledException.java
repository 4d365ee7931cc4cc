/*
 * Tracking failure for disabled GPS, described only by its toString text.
 */
package com.telberia.device.ble.exceptions.tracking;

import androidx.annotation.Keep;

@Keep
public class GPSDisabledException extends TrackingException {
    @Override
    public String toString() {
        return "GPS is disabled";
    }
}
