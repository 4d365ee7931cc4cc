/*
 * Callback for the epoch sync result. It combines done with an error carrying a
 * DeviceConnectionError.
 */
package com.telberia.device.b.c.epochsync;

import com.telberia.device.features.process.ackable.listeners.DeviceErrorListener;
import com.telberia.device.features.process.ackable.listeners.DoneListener;
import com.telberia.device.features.process.errors.DeviceConnectionError;

public interface EpochResultListener extends
        DoneListener,
        DeviceErrorListener<DeviceConnectionError> {
}
