package com.telberia.device.enums;

import androidx.annotation.Keep;

/**
 * Enum labeling all available states of the light device.
 *
 */
@Keep
public enum DeviceStatus {
    /**
     * When the device is off from the all process point of view even if
     * connectivity is still possible.
     *
     *
     */
    OFF("Off"),
    /**
     * When the device is on and the light is on.
     *
     */
    ON("On"),
    /**
     * When the device is switched on but the light is not on.
     *
     */
    STANDBY("Standby");

    private String value;

    DeviceStatus(String value) {
        this.value = value;
    }

    /**
     * Returns the display label, so OFF prints as "Off"; use name() for the constant name.
     */
    @Override
    public String toString() {
        return value;
    }
}
