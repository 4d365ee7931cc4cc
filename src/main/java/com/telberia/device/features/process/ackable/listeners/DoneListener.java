package com.telberia.device.features.process.ackable.listeners;

import androidx.annotation.Keep;

/**
 * Device action done callback interface to inherit from.
 *
 */
public interface DoneListener {
  /**
   * executed when called action is done.
   */
  @Keep
  void onDone();

}
