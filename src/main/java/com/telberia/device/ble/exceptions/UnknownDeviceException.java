/*
 * Checked exception with an optional message; it extends Exception directly, outside
 * ScannerException.
 */
package com.telberia.device.ble.exceptions;

import androidx.annotation.Keep;

@Keep
public class UnknownDeviceException extends Exception {
    public UnknownDeviceException() { super(); }

    public UnknownDeviceException(String message) { super(message); }
}
