/*
 * Enumerates the failures passed to an action listener's device-error callback.
 */
package com.telberia.device.features.process.errors;

import androidx.annotation.Keep;

@Keep
public enum DeviceError {
    DEVICE_REQUIRES_UPDATE,
    CONNECTION_LOST,
    UNKNOWN,
    UNREACHABLE,
}
