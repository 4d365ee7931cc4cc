/*
 * Tracking failure for a location permission the user has not granted; its text comes only from
 * toString.
 */
package com.telberia.device.ble.exceptions.tracking;

import androidx.annotation.Keep;

@Keep
public class LocationGrantedException extends TrackingException {
    @Override
    public String toString() {
        return "Permission to use location has not been granted by the user";
    }
}
