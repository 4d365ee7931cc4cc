/*
 * The three results getUpdateStatus gives for a device's reported firmware hash.
 */
package com.telberia.device.firmware;

public enum UpdateStatus {
    NONE,
    UPDATE_POSSIBLE,
    UPDATE_NOT_POSSIBLE,
}
