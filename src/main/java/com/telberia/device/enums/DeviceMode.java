/*
 * Maps each device mode to its integer code and back, using a lookup table that the static block
 * fills once when the enum class loads.
 */
package com.telberia.device.enums;

import androidx.annotation.Keep;

import java.util.HashMap;
import java.util.Map;

/**
 * Enum of all device modes
 */
@Keep
public enum DeviceMode {

  UNKNOWN(255),

  STANDARD(0),

  ECO(1),

  MERCH(2),

  ALWAYS_ON(3),

  WALKING(4),

  DISCREET(5);


  private final int deviceMode;

  private static Map map = new HashMap<>();

  static {
    for (DeviceMode deviceMode : DeviceMode.values()) {
      map.put(deviceMode.deviceMode, deviceMode);
    }
  }

  /**
   * Codes with no mode return null; for example, valueOf(7) gives null and valueOf(255) gives
   * UNKNOWN.
   */
  public static DeviceMode valueOf(int deviceMode) {
    return (DeviceMode) map.get(deviceMode);
  }

  DeviceMode(int deviceMode) {
    this.deviceMode = deviceMode;
  }

  public int getDeviceMode() {
    return this.deviceMode;
  }
}
