package com.zentalia.passthrough;

/**
 * Events of the passthrough channel to the device's MCU.
 */
public interface LPPassthroughListener {
    void connectionStateChanged(boolean connected);

    void passThroughMessageCome(String message);

    void onException(Exception e, int exceptionType);
}
