/*
 * Marks device features as non-atomic, so each gets a random unique id and may register for
 * messages and state changes.
 */
package com.telberia.device.feature.update;

import com.telberia.device.devicemanagement.BLEDevice;
import com.telberia.device.feature.Feature;

public abstract class DeviceFeature extends Feature {

    protected static final int MIN_DURATION = 40;

    public DeviceFeature(BLEDevice bleDevice) {
        super(bleDevice);
    }

    @Override
    public boolean isAtomic() {
        return false;
    }

}
