package com.telberia.device.enums;

import androidx.annotation.Keep;

/**
 * Kinds of light-up products; value is the label written in a saved device.
 */
@Keep
public enum LightupDeviceType {
    KEEPALL("KEEPALL"),
    X408("X408"),
    X408PAIR("X408PAIR"),
    TRUNK("TRUNK"),
    UNKNOWN("UNKNOWN");

    public final String value;

    LightupDeviceType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
