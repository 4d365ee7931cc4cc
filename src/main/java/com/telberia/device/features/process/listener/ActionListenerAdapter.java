/*
 * The class and both callbacks are final with empty bodies; pass it where an ActionListener is
 * required but outcomes are ignored.
 */
package com.telberia.device.features.process.listener;

import com.telberia.device.features.process.errors.DeviceError;

/**
 * A no-op ActionListener.
 **/
public final class ActionListenerAdapter implements ActionListener {
    @Override
    public final void onDeviceError(DeviceError error) {

    }

    @Override
    public final void onDone() {

    }
}
