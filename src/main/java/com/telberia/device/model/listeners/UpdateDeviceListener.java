/*
 * Progress comes as the current segment out of the total, with a percentage. A failure arrives
 * either as a connection error or as an update error.
 */
package com.telberia.device.model.listeners;

import com.telberia.device.enums.UpdateError;
import com.telberia.device.features.process.errors.DeviceConnectionError;

/**
 * Follows a firmware update of a device.
 */
public interface UpdateDeviceListener {
    void onProgress(int currentSegment, int maxSegment, double percentage);

    void onDone();

    void onDeviceError(DeviceConnectionError deviceUpdateError);

    void onUpdateError(UpdateError updateError);
}
