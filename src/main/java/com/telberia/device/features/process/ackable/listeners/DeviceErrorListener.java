package com.telberia.device.features.process.ackable.listeners;

import androidx.annotation.Keep;

/**
 * Device error callback interface to inherit from.
 *
 */
public interface DeviceErrorListener<ErrorType extends Enum> {
  /**
   * Called when a device error occurred.
   */
  @Keep
  void onDeviceError(ErrorType error);

}
