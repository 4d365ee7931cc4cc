package com.telberia.device.enums;

import androidx.annotation.Keep;

/**
 * Label for a {@link com.telberia.device.devicemanagement.BaseDeviceManager}
 */
@Keep
public enum ManagerState {

  /**
   * Plain labels with no codes, so reordering changes only ordinal().
   */
  IDLE, STARTED, ESTABLISHED;

}
