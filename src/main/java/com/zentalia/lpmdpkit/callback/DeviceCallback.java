package com.zentalia.lpmdpkit.callback;

/**
 * Result of a media-source command: the device's Result text, or the failure message.
 */
public interface DeviceCallback {
    void onSuccess(String result);

    void onError(String error);
}
