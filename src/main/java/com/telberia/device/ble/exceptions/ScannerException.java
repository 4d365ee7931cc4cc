/*
 * Common checked base shared by the BLE and tracking exception families.
 */
package com.telberia.device.ble.exceptions;

import androidx.annotation.Keep;

@Keep
public abstract class ScannerException extends Exception {

}
