package com.zentalia.core.listener;

/**
 * Result of a player command: the action's reply ("Success" when it gave none), or the error.
 */
public interface LPDevicePlayerListener {
    void onSuccess(String result);

    void onFailure(Exception e);
}
