package com.zentalia.preset;

/**
 * Result of a preset request to the device.
 */
public interface LPPresetListener {
    void onSuccess(String result);

    void onFail(Exception e);
}
