package com.telberia.device.enums;

import androidx.annotation.Keep;

/**
 * This Enum represents the result of a simple session state check.
 *
 */
@Keep
public enum CallStatus {
  /**
   * The given call is initiated.
   */
  INITIATED,
  /**
   * No device is connected to achieve the action.
   */
  NO_DEVICE_CONNECTED,
  /**
   * The current session is already running a process. Interrupt it first.
   */
  PROCESS_ALREADY_RUNNING,
  /**
   * The callback component encountered an error and is not initialised.
   */
  ERROR,
  /**
   * The call status is not available for the current device.
   */
  NOT_AVAILABLE
}
