package com.telberia.device.features.commands;

import androidx.annotation.NonNull;

import com.telberia.device.devicemanagement.BLEDevice;
import com.telberia.device.feature.Feature;
import com.telberia.device.model.device.DeviceMessage;

/**
 * Base class for commands that can be sent to a device.
 * A command doesn't wait for any ack nor to be done, thus once put it returns
 * immediately.
 *
 *
 */
public abstract class DeviceCommand extends Feature {

    public DeviceCommand(@NonNull BLEDevice device) {
        super(device);
    }

    public abstract DeviceMessage buildMessage();

    /**
     * Always atomic, since the command only enqueues one message and never waits for an ack.
     */
    @Override
    public final boolean isAtomic() {
        return true;
    }

    /**
     * Final so subclasses change only the message, never the send step; buildMessage is called on
     * every run.
     */
    @Override
    public final void run() {
        putMessage(buildMessage());
    }
}
