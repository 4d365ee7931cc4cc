package com.telberia.device.enums;

import androidx.annotation.Keep;

/**
 * This Enum lists different errors that can occur during data upload process
 */

@Keep
public enum DataUploadError {
  /**
   * TransferError carries no javadoc; it is presumably a failure during the transfer itself,
   * distinct from a timeout or a lost connection.
   */
  TransferError("Error during transfer"),
  /**
   *  When the device does not respond or crashes during the transmission.
   */
  TimeOut("Device timeout"),
  /**
   * When a connection loss occurs during the transmission that was not caused by a manual disconnect.
   */
  ConnectionLost("Lost connection to device"),
  /**
   * When an unexpected error happens.
   */
  UnexpectedError("Unknown error"),
  /**
   * When the upload action was interrupted.
   */
  Interrupted("Action was interrupted"),
  /**
   *  when the file passed to the upload tasks results in the device memory being full.
   */
  OverMemory("Memory is full on device");

  private String value;

  DataUploadError(String value) {
    this.value = value;
  }

  /**
   * Returns the human-readable message rather than the constant name, so name() is needed to get
   * the identifier.
   */
  @Override
  public String toString() {
    return value;
  }
}
