/*
 * Combines the completion callback with a device-error callback typed to DeviceError, so one
 * object learns whether an action finished or failed.
 */
package com.telberia.device.features.process.listener;

import androidx.annotation.Keep;

import com.telberia.device.features.process.ackable.listeners.DeviceErrorListener;
import com.telberia.device.features.process.ackable.listeners.DoneListener;
import com.telberia.device.features.process.errors.DeviceError;

@Keep
public interface ActionListener extends DoneListener, DeviceErrorListener<DeviceError> {

}
