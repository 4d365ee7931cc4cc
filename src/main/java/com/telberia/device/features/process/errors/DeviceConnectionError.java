/*
 * Enumerates the connection failures that a ping listener can receive.
 */
package com.telberia.device.features.process.errors;

import androidx.annotation.Keep;

@Keep
public enum DeviceConnectionError {
    CONNECTION_LOST,
    DEVICE_NOT_FOUND,
    DEVICE_LOCKED,
}
