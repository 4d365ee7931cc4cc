package com.telberia.cloud.webAPIWrapper.webAPI;

import androidx.annotation.Keep;

/**
 * Accessor for the error messages possibly returned by the WebAPI
 */
public class WebAPIErrorMessages {

    /**
     * Error type for a locked device
     */
    @Keep
    public static final String DEVICE_LOCKED = "device_locked";

}
