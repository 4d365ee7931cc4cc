package com.telberia.device.features.process.dataupload;

import androidx.annotation.Keep;

/**
 * List of possible errors of a firmware update to return with the FirmwareUpdateListener.onError
 */
@Keep
public enum FirmwareUpdateError {

    /**
     * No update required, version is up to date
     */
    NO_UPDATE_REQUIRED,

    /**
     * The operation timed out
     */
    TIMEOUT,

    /**
     * The connection to the device is lost
     */
    CONNECTION_LOST,

    /**
     * Unexpected error
     */
    UNEXPECTED_ERROR,

    /**
     * Transfer failure
     */
    TRANSFER_ERROR,

    /**
     * The update was interrupted
     */
    INTERRUPTED
}
