/*
 * Pairs the completion callback with a device-error callback typed to DeviceConnectionError, so a
 * ping reports a lost connection, a missing device or a locked device.
 */
package com.telberia.device.features.process.listener;

import androidx.annotation.Keep;

import com.telberia.device.features.process.ackable.listeners.DeviceErrorListener;
import com.telberia.device.features.process.ackable.listeners.DoneListener;
import com.telberia.device.features.process.errors.DeviceConnectionError;

@Keep
public interface PingDeviceListener extends DoneListener, DeviceErrorListener<DeviceConnectionError> {

}
