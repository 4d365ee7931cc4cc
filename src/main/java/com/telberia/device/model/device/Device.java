/*
 * Lets callers identify a device, sync its clock from internet time, choose the message queue
 * priority, and check for or start a firmware update.
 */
package com.telberia.device.model.device;

import com.telberia.device.b.c.epochsync.EpochResultListener;
import com.telberia.device.features.process.dataupload.FirmwareUpdateListener;

/**
 * A device the smartphone talks to.
 */
public interface Device {
    DeviceId getDeviceId();

    String getShortId();

    void onInternetTimeAvailable(EpochResultListener epochResultListener);

    boolean requiresUpdate();

    void setPriorityMode(MessagePriority mode);

    boolean update(FirmwareUpdateListener firmwareUpdateListener);
}
