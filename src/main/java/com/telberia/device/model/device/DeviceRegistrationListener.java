/*
 * Callbacks through a device's registration: while registering, when registered, when firmware
 * must be updated, when registration hangs, and when the device shuts itself down. freshBond marks
 * a new bond.
 */
package com.telberia.device.model.device;

import com.telberia.device.devicemanagement.BLEDevice;
import com.telberia.device.messages.PowerOffReasonCode;

/**
 * Follows a device through its registration with the smartphone.
 */
public interface DeviceRegistrationListener<D extends BLEDevice> {
    void onDeviceRegistered(D device, boolean freshBond);

    void onDeviceRegistering(D device, boolean freshBond);

    void onDeviceRequiresUpdate(D device, boolean isFreshBond);

    boolean onDeviceRegistrationHanging(D device, boolean hard);

    boolean onDeviceInitiatedShutdown(D device, PowerOffReasonCode reason);
}
