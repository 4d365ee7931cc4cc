/*
 * Abstract base for Bluetooth adapter failures, placed under ScannerException.
 */
package com.telberia.device.ble.exceptions.ble;

import com.telberia.device.ble.exceptions.ScannerException;

public abstract class BLEException extends ScannerException {
}
