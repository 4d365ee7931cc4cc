/*
 * Combines the completion callback and the DeviceError callback into one listener type.
 */
package com.telberia.device.features.process.ackable.listeners;

import androidx.annotation.Keep;

import com.telberia.device.features.process.errors.DeviceError;

@Keep
public interface CommandListener extends DoneListener, DeviceErrorListener<DeviceError> {}
