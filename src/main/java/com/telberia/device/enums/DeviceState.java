package com.telberia.device.enums;

import androidx.annotation.Keep;

/**
 * Enum listing all available states of a single device connection process.
 *
 */
@Keep
public enum DeviceState {
  /**
   * Constants are in rough lifecycle order; ordinal() would shift if they were reordered.
   */
  NOT_CONNECTED,
  REGISTERING,
  CONNECTING,
  CONNECTED,
  READY,
  IN_BOOTLOADER,
  REGISTERED_REQUIRES_UPDATE,
  REGISTERED,
  DISCONNECTING,
  DISCONNECTED,
  /**
   * When the device has been lost and is in auto reconnection process.
   */
  DISCONNECTED_BROKEN,
  /**
   * When a hard reset has been requested and the device is awaiting reconnection.
   */
  HARD_RESET_AWAITING_RECONNECTION,
  ERROR
}
