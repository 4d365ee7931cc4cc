/*
 * Abstract base for location-related scanner failures, such as disabled GPS.
 */
package com.telberia.device.ble.exceptions.tracking;

import com.telberia.device.ble.exceptions.ScannerException;

public abstract class TrackingException extends ScannerException {
}
