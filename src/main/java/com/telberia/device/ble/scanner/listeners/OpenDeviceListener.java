/*
 * Combines completion and error callbacks for opening a device; errors arrive typed as the general
 * DeviceError.
 */
package com.telberia.device.ble.scanner.listeners;

import androidx.annotation.Keep;

import com.telberia.device.features.process.ackable.listeners.DeviceErrorListener;
import com.telberia.device.features.process.ackable.listeners.DoneListener;
import com.telberia.device.features.process.errors.DeviceError;

@Keep
public interface OpenDeviceListener extends DoneListener, DeviceErrorListener<DeviceError> {
}
