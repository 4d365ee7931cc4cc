package com.zentalia.timer;

/**
 * Result of a timer request to the device.
 */
public interface LPTimerListener {
    void onSuccess(String result);

    void onFail(Exception e);
}
