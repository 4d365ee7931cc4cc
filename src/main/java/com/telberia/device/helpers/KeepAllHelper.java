/*
 * Sets up a LightupCommonHelper for one device id, then replaces its lightupManager with a
 * KeepAllManager built from the same context.
 */
package com.telberia.device.helpers;

import android.content.Context;

import androidx.annotation.Keep;

import com.telberia.device.ble.availability.BLEAvailabilityListener;
import com.telberia.device.ble.exceptions.ScannerException;
import com.telberia.device.devicemanagement.KeepAllManager;

@Keep
public final class KeepAllHelper extends LightupCommonHelper {
    public KeepAllHelper(Context context, String deviceId, BLEAvailabilityListener listener)
            throws ScannerException {
        super(context, deviceId, listener);

        // This runs after the superclass constructor, and it reads the inherited
        // permissionsManager and internetTimeReader fields.
        this.lightupManager = new KeepAllManager(context, permissionsManager, internetTimeReader);
    }
}
