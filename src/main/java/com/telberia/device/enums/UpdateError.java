package com.telberia.device.enums;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.telberia.device.features.process.dataupload.FirmwareUpdateError;

@Keep
public enum UpdateError {

  NO_UPDATE_REQUIRED,
  TIMEOUT,
  UNEXPECTED_ERROR,
  TRANSFER_ERROR,
  INTERRUPTED;

  /**
   * CONNECTION_LOST has no counterpart and maps to UNEXPECTED_ERROR; any value not listed
   * here falls through to UNEXPECTED_ERROR.
   */
  public static UpdateError fromFirmwareUpdateError(@NonNull FirmwareUpdateError firmwareUpdateError) {
    switch (firmwareUpdateError) {
      case CONNECTION_LOST:
        return UNEXPECTED_ERROR;
      case INTERRUPTED:
        return INTERRUPTED;
      case NO_UPDATE_REQUIRED:
        return NO_UPDATE_REQUIRED;
      case TIMEOUT:
        return TIMEOUT;
      case TRANSFER_ERROR:
        return TRANSFER_ERROR;
      default:
        return UNEXPECTED_ERROR;
    }
  }
}
