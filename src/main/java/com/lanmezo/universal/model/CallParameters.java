package com.lanmezo.universal.model;

/**
 * Parameters of the current call that the session may change while it runs (set from the usecase
 * when the session starts, switched by the call step).
 */
public final class CallParameters {

    /** Whether an external USB camera may be requested for the call. */
    public boolean allowUsbCamera;
}
