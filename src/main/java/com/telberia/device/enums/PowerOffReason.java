package com.telberia.device.enums;

import androidx.annotation.Keep;

/**
 * List of reasons leading to the device power off and automatic lost.
 *
 */
@Keep
public enum PowerOffReason {
    UNKNOWN,
    BATTERY_LOW,
    BUTTON_ACTION,
    CRITICAL_HEAT,
    SMARTPHONE;
    /**
     * Neither field is read by the shown code.
     */
    private static final String TAG = PowerOffReason.class.getSimpleName();
    private static final boolean DEBUG = false;
}
