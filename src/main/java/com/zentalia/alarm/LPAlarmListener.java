package com.zentalia.alarm;

/**
 * Result of a alarm request to the device.
 */
public interface LPAlarmListener {
    void onSuccess(String result);

    void onFail(Exception e);
}
