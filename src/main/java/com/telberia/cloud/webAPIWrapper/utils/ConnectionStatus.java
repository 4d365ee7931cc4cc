/*
 * Kinds of connection failure passed to onStatus and onFailure callbacks.
 */
package com.telberia.cloud.webAPIWrapper.utils;

import androidx.annotation.Keep;

@Keep
public enum ConnectionStatus {
    NO_INTERNET_CONNECTION, CLOUD_UNAVAILABLE, UNKNOWN_ERROR
}
