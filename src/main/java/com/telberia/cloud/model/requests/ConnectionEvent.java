package com.telberia.cloud.model.requests;

import androidx.annotation.Keep;

/**
 * Smartphone-side connection events reported to the cloud.
 */
@Keep
public enum ConnectionEvent {
    CONNECT,
    DISCONNECT,
    LOST
}
